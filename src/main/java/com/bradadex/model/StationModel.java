/*
 * Serializable station entry with a numeric id, a name, a choose string and a firstWord string.
 */
package com.bradadex.model;

import java.io.Serializable;

public class StationModel implements Serializable {
    /**
     * Boxed Integer rather than int, so id is null until set; auto-unboxing a null id into an int
     * throws NullPointerException.
     */
    private Integer id;
    private String name;
    private String choose;
    private String firstWord;

    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getChoose() {
        return choose;
    }
    public void setChoose(String choose) {
        this.choose = choose;
    }
    public String getFirstWord() {
        return firstWord;
    }
    public void setFirstWord(String firstWord) {
        this.firstWord = firstWord;
    }
}
