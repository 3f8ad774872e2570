/*
 * The kinds of row a casino menu can hold.
 */
package ru.cyvodex.casesimulator.domain

enum class CasinoMenuItemType { rewardedVideo, clicker, dailyReward, rateApp }
