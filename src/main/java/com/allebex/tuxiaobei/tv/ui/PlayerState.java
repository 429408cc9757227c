package com.allebex.tuxiaobei.tv.ui;

/**
 * States of the player. Message 0 in PlaybackHandler waits for IDLE before loading.
 */
enum PlayerState {
    PLAYER_IDLE,
    PLAYER_PREPARING,
    PLAYER_PREPARED
}
