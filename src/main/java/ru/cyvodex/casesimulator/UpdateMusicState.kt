package ru.cyvodex.casesimulator

/**
 * Asks MusicService to apply the play_music preference again.
 */
class UpdateMusicState
