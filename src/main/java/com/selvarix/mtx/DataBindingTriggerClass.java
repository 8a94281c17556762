package com.selvarix.mtx;

/**
 * This class is a trigger class to support asynchronous data binding. This class should not
 * be referenced by any user code.
 */
public class DataBindingTriggerClass {
}
