/*
 * Empty class with no members or behaviour.
 */
package com.garvevik.kanjidictionary;

public class DataBindingTriggerClass {

}
