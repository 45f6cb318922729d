// Stand-in for the payment SDK's br.com.calnolio.payment.domain.enums.TransTypeEnum (vendor SDK, not served).
package br.com.calnolio.payment.domain.enums;

public enum TransTypeEnum {
    INSTANT_PAYMENT
}
