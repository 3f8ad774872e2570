package ru.cyvodex.casesimulator

/**
 * Asks MusicService to resume the music.
 */
class ResumeMusic
