package br.com.tellevia.framework.mobile.gne.nfce.xml;

/** XML de consulta de documentos enviado ao servidor de emissao. */
public class Op_XmlConsulta {

    /**
     * Consulta por faixa de numeros (numeroInicial..numeroFinal e serie), por chave de acesso ou
     * por intervalo de datas de emissao; campos vazios ficam fora do XML.
     */
    public String preencherXmlConsultaNFCe(String modelo, String numeroInicial, String numeroFinal, String serie, String chaveAcesso,
            String dataInicial, String dataFinal, String cnpj, String tipoAmbiente) {
        String tpAmb = "3".equals(tipoAmbiente) ? "2" : tipoAmbiente;
        StringBuilder sb = new StringBuilder("<Consulta>");
        sb.append("<ModeloDocumento>").append(modelo).append("</ModeloDocumento>");
        sb.append("<Versao>1.00</Versao>");
        sb.append("<CnpjEmissor>").append(cnpj).append("</CnpjEmissor>");
        campo(sb, "NumeroInicial", numeroInicial);
        campo(sb, "NumeroFinal", numeroFinal);
        campo(sb, "Serie", serie);
        campo(sb, "ChaveAcesso", chaveAcesso);
        campo(sb, "DataEmissaoInicial", dataInicial);
        campo(sb, "DataEmissaoFinal", dataFinal);
        sb.append("<tpAmb>").append(tpAmb).append("</tpAmb>");
        return sb.append("</Consulta>").toString();
    }

    private static void campo(StringBuilder sb, String tag, String valor) {
        if (valor != null && !valor.trim().isEmpty()) {
            sb.append('<').append(tag).append('>').append(valor.trim()).append("</").append(tag).append('>');
        }
    }
}
