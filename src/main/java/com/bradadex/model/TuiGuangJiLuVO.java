/*
 * Wraps a single ResultKVobjBean that pairs one value string with a list of key strings. Callers
 * reach the data through getResultKVobj and then the inner getters. Nothing here ties the size or
 * order of the key list to the value, and both the wrapper and its fields read null until set.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class TuiGuangJiLuVO implements Serializable {
    private ResultKVobjBean resultKVobj;

    public ResultKVobjBean getResultKVobj() {
        return resultKVobj;
    }
    public void setResultKVobj(ResultKVobjBean resultKVobj) {
        this.resultKVobj = resultKVobj;
    }
    public static class ResultKVobjBean implements Serializable {
        private String value;
        private List<String> key;

        public String getValue() {
            return value;
        }
        public void setValue(String value) {
            this.value = value;
        }
        public List<String> getKey() {
            return key;
        }
        public void setKey(List<String> key) {
            this.key = key;
        }
    }
}
