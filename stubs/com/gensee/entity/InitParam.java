// Stand-in for the Gensee live SDK's room parameters (com.gensee.*); not the real SDK.
package com.gensee.entity;

import com.gensee.common.ServiceType;

/**
 * The room to open: the server's domain, the room number, the viewer's nickname, the join password
 * and the kind of service.
 */
public class InitParam {
    private String domain;
    private String number;
    private String nickName;
    private String joinPwd;
    private ServiceType serviceType;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getJoinPwd() {
        return joinPwd;
    }

    public void setJoinPwd(String joinPwd) {
        this.joinPwd = joinPwd;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public String toString() {
        return "domain=" + domain + ", number=" + number + ", nickName=" + nickName
                + ", joinPwd=" + joinPwd + ", serviceType=" + serviceType;
    }
}
