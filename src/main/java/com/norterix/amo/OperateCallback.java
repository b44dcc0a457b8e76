package com.norterix.amo;

/**
 * Marks a class that takes the outcome of module operations (onOperateSuccess, onOperateProgress,
 * onOperateError of IModuleItem). It adds no members of its own.
 */
public interface OperateCallback {
}
