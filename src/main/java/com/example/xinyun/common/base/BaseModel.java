package com.example.xinyun.common.base;

/**
 * Marker for the contracts' models.
 */
public interface BaseModel {
}
