/*
 * Ties the SAT settings to one static ArquivoConfiguracao built from PADRAO, with Op_Base as the
 * type of each group. Every public method delegates to that shared object, so the state is common
 * to all callers. maquinaStatus reads the file and then checks CONFIGURACAO\EstadoCFe against a
 * list.
 */
package br.com.tellevia.framework.mobile.gne.sat.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.ArquivoConfiguracao;

/** Configuracao do SAT, no arquivo GNE_SAT.xml (grupos CONFIGURACAO, EMIT, IDENTIFICACAO_CFE, PROD, ISSQN). */
public class Op_XmlAuxiliar {

    /**
     * Each row holds a group, a tag and its starting value. CopiaSeguranca 1 is the value for
     * which Tellevia.tratarDocumento writes only the file named after the key. xx.xx is the
     * placeholder that Tellevia.ConsultarStatusOperacional replaces with field 19 of the status
     * reply.
     */
    static final String[][] PADRAO = {
        {"CONFIGURACAO", "marcaSAT", "URANO"},
        {"CONFIGURACAO", "codigoDeAtivacao", ""},
        {"CONFIGURACAO", "Concentrador", "0"},
        {"CONFIGURACAO", "CopiaSeguranca", "1"},
        {"CONFIGURACAO", "chaveConsulta", ""},
        {"CONFIGURACAO", "VersaoDadosEnt", "xx.xx"},
        {"CONFIGURACAO", "EnviarXML", "0"},
        {"CONFIGURACAO", "Impressora", "TELLEVIA"},
        {"CONFIGURACAO", "LocalArquivos", ""},
        {"CONFIGURACAO", "CPF", ""},
        {"CONFIGURACAO", "EstadoCFe", "0"},
        {"EMIT", "CNPJ", ""},
        {"EMIT", "IE", ""},
        {"EMIT", "IM", ""},
        {"EMIT", "cRegTribISSQN", ""},
        {"EMIT", "indRatISSQN", "N"},
        {"IDENTIFICACAO_CFE", "CNPJ", ""},
        {"IDENTIFICACAO_CFE", "signAC", ""},
        {"IDENTIFICACAO_CFE", "numeroCaixa", "001"},
        {"IDENTIFICACAO_CFE", "nNF", ""},
        {"IDENTIFICACAO_CFE", "nSerie", ""},
        {"IDENTIFICACAO_CFE", "DataHoraEmissao", ""},
        {"IDENTIFICACAO_CFE", "vTotalCfe", ""},
        {"PROD", "indRegra", "A"},
        {"PROD", "urlQRCode", ""},
        {"ISSQN", "cNatOp", "01"},
    };

    private static final ArquivoConfiguracao<Op_Base> arquivo = new ArquivoConfiguracao<Op_Base>("GNE_SAT.xml", "FRAMEWORKSAT", PADRAO,
            new ArquivoConfiguracao.Fabrica<Op_Base>() {
                @Override
                public Op_Base criar(String nome) {
                    return new Op_Base(nome);
                }
            });

    public void GerarXmlAuxiliar() throws TelleviaException {
        arquivo.gerar();
    }

    public static void lerXmlAuxiliar() throws TelleviaException {
        arquivo.ler();
    }

    public static Op_Base escolherObj(String grupo) throws TelleviaException {
        return arquivo.escolher(grupo);
    }

    public static void fnGravarValorXML() throws TelleviaException {
        arquivo.gravar();
    }

    /**
     * Writes through the same gravar call as fnGravarValorXML.
     */
    public static void registrarInfoXmlAuxiliar() throws TelleviaException {
        arquivo.gravar();
    }

    /** Aceita o estado atual do CF-e (CONFIGURACAO\EstadoCFe) so se ele esta na lista separada por virgulas. */
    public void maquinaStatus(String estadosAceitos) throws TelleviaException {
        // Reads the file before the check so the state comes from what is stored now.
        lerXmlAuxiliar();
        String atual = String.valueOf(escolherObj("CONFIGURACAO").pesquisarTag("EstadoCFe"));
        // Entries are trimmed, so the list "0, 3" accepts state 3; an empty list accepts only an
        // empty state.
        for (String e : estadosAceitos.split(",")) {
            if (e.trim().equals(atual)) {
                return;
            }
        }
        throw new TelleviaException("Status atual do CF-e - " + atual);
    }
}
