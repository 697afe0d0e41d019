package com.lanlalin.blocky.router;

/**
 * Which controller runs the game that EchoesActivity hosts. It travels as the Serializable
 * "controllerType" extra of the start intent.
 */
public enum ControllerType {
    /**
     * Sent as a Serializable extra and read back by its name.
     */
    BLOCK_MAN
}
