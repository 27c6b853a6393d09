/*
 * Holds six text fields as a mutable serializable bean. Each setter stores its argument as
 * supplied and each getter returns it unchanged, so a field reads null until it is set.
 */
package com.bradadex.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * The underscore in the name carries through to getLogin_name and setLogin_name, so bean tools
     * that match by property name see it as login_name.
     */
    private String login_name;
    private String problem;
    private String token;
    private String dataPic;
    private String bzjState;
    private String password;

    public String getLogin_name() {
        return login_name;
    }
    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }
    public String getProblem() {
        return problem;
    }
    public void setProblem(String problem) {
        this.problem = problem;
    }
    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public String getDataPic() {
        return dataPic;
    }
    public void setDataPic(String dataPic) {
        this.dataPic = dataPic;
    }
    public String getBzjState() {
        return bzjState;
    }
    public void setBzjState(String bzjState) {
        this.bzjState = bzjState;
    }
    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
}
