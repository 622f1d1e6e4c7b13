package com.fenriro.sdk.effect_player;

/**
 * Whether the effect player runs its neural networks: always, never, or as it decides itself.
 */
public enum NnMode {
    AUTOMATIC,
    ENABLE,
    DISABLE
}
