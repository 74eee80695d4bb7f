/*
 * Plain holder of a user's tenant id, user id and name, set through the constructor or setters
 * with no checks, so any field may be null.
 */
package com.torvarex.produce.common.base;

public class User {

  /**租户id*/
  private String tenantid;

  /**id*/
  private String userid;

  /**名称*/
  private String username;

  public void setTenantid(String tenantid) {
    this.tenantid = tenantid;
  }

  public void setUserid(String userid) {
    this.userid = userid;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getTenantid() {
    return tenantid;
  }

  public String getUserid() {
    return userid;
  }

  public String getUsername() {
    return username;
  }

  public User() {
  }

  public User(String tenantid, String userid, String username) {
    this.tenantid = tenantid;
    this.userid = userid;
    this.username = username;
  }
}
