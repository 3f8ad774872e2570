/*
 * Immutable holder of a single placement string.
 */
package ru.cyvodex.casesimulator

class ShowFullscreenEvent(val placement: String)
