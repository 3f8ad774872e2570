/*
 * The three bottom tabs; MainActivity maps each to its button.
 */
package ru.cyvodex.casesimulator.navigation

enum class NavigationButton { cases, inventory, casino }
