package ru.cyvodex.casesimulator

/**
 * Asks MusicService to pause the music.
 */
class PauseMusic
