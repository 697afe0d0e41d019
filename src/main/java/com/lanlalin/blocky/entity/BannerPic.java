package com.lanlalin.blocky.entity;

import java.io.Serializable;

/**
 * One featured-play picture of a game's warm-up data. Serializable because its holder is.
 */
public class BannerPic implements Serializable {
}
