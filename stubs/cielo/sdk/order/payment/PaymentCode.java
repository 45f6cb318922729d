// Stand-in for the Cielo LIO Order Manager SDK's cielo.sdk.order.payment.PaymentCode (vendor SDK, not served).
package cielo.sdk.order.payment;

public enum PaymentCode {
    DEBITO_AVISTA,
    CREDITO_AVISTA,
    CREDITO_PARCELADO_LOJA
}
