/*
 * Empty model type that declares no fields or methods, only the implicit default constructor.
 */
package com.bradadex.model;

public class CarlLastBrand {

}
