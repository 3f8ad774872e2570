/*
 * Immutable holder of a single image string.
 */
package ru.cyvodex.casesimulator

class SetBackgroundEvent(val image: String)
