/*
 * Holds the exchange settings for turning beans into money, agent money and diamonds. The getters
 * split the "beans:money" string on first use and cache the two parts in private fields.
 */
package com.prilelor.elrorio.model.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ResultExchange implements Serializable {
    private static final long serialVersionUID = 8094156871040649903L;

    public List<ItemBean2Rupee> bean2Money;
    public List<ItemBean2Rupee> bean2AgentMoney;
    public List<ItemBean2Rupee> bean2Diamond;

    public long beansPerMoney;
    public int minExchangeBeans;
    public String beanToMoney;
    public float beans2MoneyRate;
    public String tips;
    public int beansPerDiamond;
    public long beansPerAgentMoney;
    private String in_beans;
    private String in_money;

    // Lazily splits "beans:money" from beanToMoney into its two parts
    private void splitBeans() {
        // Splitting is skipped once in_beans holds text, so later calls reuse the cached parts; a
        // null or empty beanToMoney leaves both parts null.
        if (TextUtils.isEmpty(in_beans) && !TextUtils.isEmpty(beanToMoney)) {
            String[] fields = beanToMoney.split(":");
            // Only exactly two parts set the fields: "100:1" gives "100" and "1", while "100" or
            // "1:2:3" leaves both null.
            if (fields != null && fields.length == 2) {
                in_beans = fields[0];
                in_money = fields[1];
            }
        }
    }

    public String getBeans() {
        splitBeans();
        return in_beans;
    }

    public String getMoney() {
        splitBeans();
        return in_money;
    }
}
