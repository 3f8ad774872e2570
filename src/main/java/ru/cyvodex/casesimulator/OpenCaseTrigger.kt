package ru.cyvodex.casesimulator

/**
 * Opens the selected case.
 */
class OpenCaseTrigger
