/*
 * Wraps one order detail: the outer bean holds a message and an OrderBean, whose only field is
 * orderInfo as a String. OrderInfoBean describes a vehicle record with ids, VIN and engine number,
 * plus two nested results: CarAssessResBean for assessment data and WzcxResBean for plate, engine
 * number and VIN. No field in this file holds an OrderInfoBean, so it is built and read apart from
 * OrderBean. Every type has only setters and getters with no checks, and every reference starts
 * null.
 */
package com.bradadex.model;

import java.io.Serializable;

public class ComprehensiveSearchDetailInfoBean implements Serializable {
    private OrderBean order;
    private String message;

    public OrderBean getOrder() {
        return order;
    }
    public void setOrder(OrderBean order) {
        this.order = order;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * Keeps orderInfo only as text, and it has no accessor that returns an OrderInfoBean.
     */
    public static class OrderBean implements Serializable {
        private String orderInfo;

        public String getOrderInfo() {
            return orderInfo;
        }
        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }
    }

    /**
     * Shares its simple name with ComprehensiveListBean.OrderInfoBean, which has only carCode and
     * vin. They are unrelated types, so code that uses both must qualify one.
     */
    public static class OrderInfoBean implements Serializable {
        private String carCode;
        private String vin;
        private String carArchivesId;
        private String insurancePolicyId;
        private String queryCarTypeOrderId;
        private String vehicleId;
        /**
         * Null until setWzcxRes runs, so callers must check it before reading plateNum or the
         * other nested fields.
         */
        private ComprehensiveSearchDetailInfoBean.OrderInfoBean.WzcxResBean wzcxRes;
        /**
         * Its accessors keep the same spelling: get_$4sOrderId and set_$4sOrderId.
         */
        private String _$4sOrderId;
        private ComprehensiveSearchDetailInfoBean.OrderInfoBean.CarAssessResBean carAssessRes;
        /**
         * engineNum and vin also appear on WzcxResBean, and setting one copy does not change the
         * other.
         */
        private String engineNum;
        private String name;

        public String getCarCode() {
            return carCode;
        }
        public void setCarCode(String carCode) {
            this.carCode = carCode;
        }
        public String getVin() {
            return vin;
        }
        public void setVin(String vin) {
            this.vin = vin;
        }
        public String getCarArchivesId() {
            return carArchivesId;
        }
        public void setCarArchivesId(String carArchivesId) {
            this.carArchivesId = carArchivesId;
        }
        public String getInsurancePolicyId() {
            return insurancePolicyId;
        }
        public void setInsurancePolicyId(String insurancePolicyId) {
            this.insurancePolicyId = insurancePolicyId;
        }
        public String getQueryCarTypeOrderId() {
            return queryCarTypeOrderId;
        }
        public void setQueryCarTypeOrderId(String queryCarTypeOrderId) {
            this.queryCarTypeOrderId = queryCarTypeOrderId;
        }
        public String getVehicleId() {
            return vehicleId;
        }
        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }
        public ComprehensiveSearchDetailInfoBean.OrderInfoBean.WzcxResBean getWzcxRes() {
            return wzcxRes;
        }
        public void setWzcxRes(ComprehensiveSearchDetailInfoBean.OrderInfoBean.WzcxResBean wzcxRes) {
            this.wzcxRes = wzcxRes;
        }
        public String get_$4sOrderId() {
            return _$4sOrderId;
        }
        public void set_$4sOrderId(String _$4sOrderId) {
            this._$4sOrderId = _$4sOrderId;
        }
        public ComprehensiveSearchDetailInfoBean.OrderInfoBean.CarAssessResBean getCarAssessRes() {
            return carAssessRes;
        }
        public void setCarAssessRes(ComprehensiveSearchDetailInfoBean.OrderInfoBean.CarAssessResBean carAssessRes) {
            this.carAssessRes = carAssessRes;
        }
        public String getEngineNum() {
            return engineNum;
        }
        public void setEngineNum(String engineNum) {
            this.engineNum = engineNum;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        /**
         * Assessment input for one vehicle. mileage, useDate and usemonth are all Strings, so none
         * is range-checked or parsed, and useDate and usemonth are not kept in step with each
         * other.
         */
        public static class CarAssessResBean implements Serializable {
            private String mileage;
            private String useDate;
            private String usemonth;
            /**
             * areaCode is a String, so leading zeros survive and "010" and "10" stay distinct.
             */
            private String areaCode;
            private String carType;

            public String getMileage() {
                return mileage;
            }
            public void setMileage(String mileage) {
                this.mileage = mileage;
            }
            public String getUseDate() {
                return useDate;
            }
            public void setUseDate(String useDate) {
                this.useDate = useDate;
            }
            public String getUsemonth() {
                return usemonth;
            }
            public void setUsemonth(String usemonth) {
                this.usemonth = usemonth;
            }
            public String getAreaCode() {
                return areaCode;
            }
            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }
            public String getCarType() {
                return carType;
            }
            public void setCarType(String carType) {
                this.carType = carType;
            }
        }

        /**
         * Holds plate, engine number and VIN as text, with no format check on any of them.
         */
        public static class WzcxResBean implements Serializable {
            private String engineNum;
            private String plateNum;
            private String vin;

            public String getEngineNum() {
                return engineNum;
            }
            public void setEngineNum(String engineNum) {
                this.engineNum = engineNum;
            }
            public String getPlateNum() {
                return plateNum;
            }
            public void setPlateNum(String plateNum) {
                this.plateNum = plateNum;
            }
            public String getVin() {
                return vin;
            }
            public void setVin(String vin) {
                this.vin = vin;
            }
        }
    }
}
