package com.lanlalin.common.base.model;

/**
 * Marker of the model layer (data access behind a view model).
 */
public interface IModel {
}
