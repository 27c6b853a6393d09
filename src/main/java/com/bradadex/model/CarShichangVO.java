/*
 * Groups one CarShiChangVO1, one CarShiChangVO2 and one CarShiChangVO3 into a single object, each
 * reached through its own getter and setter. Every slot is null until its setter runs, and a
 * setter keeps the reference it is given, so later changes to that object show through this one.
 */
package com.bradadex.model;

/**
 * 
 * @desc ：车辆市场价
 */
public class CarShichangVO {

	private CarShiChangVO1 carShiChangVO1;
	
	private CarShiChangVO2 carShiChangVO2;
	
	private CarShiChangVO3 carShiChangVO3;

	public CarShiChangVO1 getCarShiChangVO1() {
		return carShiChangVO1;
	}

	public void setCarShiChangVO1(CarShiChangVO1 carShiChangVO1) {
		this.carShiChangVO1 = carShiChangVO1;
	}

	public CarShiChangVO2 getCarShiChangVO2() {
		return carShiChangVO2;
	}

	public void setCarShiChangVO2(CarShiChangVO2 carShiChangVO2) {
		this.carShiChangVO2 = carShiChangVO2;
	}

	public CarShiChangVO3 getCarShiChangVO3() {
		return carShiChangVO3;
	}

	public void setCarShiChangVO3(CarShiChangVO3 carShiChangVO3) {
		this.carShiChangVO3 = carShiChangVO3;
	}
	
	
	
	
	
	
	
}
