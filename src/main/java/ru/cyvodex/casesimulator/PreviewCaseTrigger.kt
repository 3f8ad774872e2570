package ru.cyvodex.casesimulator

/**
 * Shows the selected case's details.
 */
class PreviewCaseTrigger
