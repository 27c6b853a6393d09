/*
 * Empty serializable class; its instances carry no fields or state.
 */
package com.bradadex.model;

import java.io.Serializable;

public class SouSuoTuijian implements Serializable {
}
