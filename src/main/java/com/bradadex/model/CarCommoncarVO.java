/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.bradadex.model;

public class CarCommoncarVO {
}
