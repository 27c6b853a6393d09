/*
 * Declares an empty Serializable class with no fields or methods.
 */
package com.bradadex.model;

import java.io.Serializable;

public class XianSuoDetailCarModel implements Serializable {
}
