package com.prilelor.base.model;

/**
 * Marks a class the module layer may create by name.
 */
public interface ICreatable {
}
