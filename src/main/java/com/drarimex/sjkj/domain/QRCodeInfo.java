/*
 * Immutable value: the constructor sets all three fields once and they are only read afterwards.
 * Unlike the string price of the goods list, the price here is a double.
 */
package com.drarimex.sjkj.domain;

/** Payment QR code of goods slot codeNo (0..3) and the goods' price. */
public class QRCodeInfo {
    private int codeNo;
    private String qrCodeUrl;
    private double gmoney;

    public QRCodeInfo(int codeNo, String qrCodeUrl, double gmoney) {
        this.codeNo = codeNo;
        this.qrCodeUrl = qrCodeUrl;
        this.gmoney = gmoney;
    }

    public int getCodeNo() {
        return codeNo;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public double getGmoney() {
        return gmoney;
    }
}
