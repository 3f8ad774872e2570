/*
 * Immutable holder of a single NavigationButton.
 */
package ru.cyvodex.casesimulator

import ru.cyvodex.casesimulator.navigation.NavigationButton

class NavigationActiveEvent(val navigationButton: NavigationButton)
