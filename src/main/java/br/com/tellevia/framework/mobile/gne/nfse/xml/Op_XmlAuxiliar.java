/*
 * Ties the NFS-e settings to one static ArquivoConfiguracao built from the rows of PADRAO, with
 * Op_Base as the type of each group. Every public method delegates to that shared object, so all
 * instances and static callers see the same state. maquinaStatus reads the file and then checks
 * the stored NFS-e state against a list.
 */
package br.com.tellevia.framework.mobile.gne.nfse.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.ArquivoConfiguracao;

/** Configuracao da NFS-e, no arquivo GNE_NFSe.xml (grupos NFSe e CONFIGURACAO). */
public class Op_XmlAuxiliar {

    /**
     * Each row holds a group, a tag and its starting value; the row NFSe, EstadoNFSe, 0 is the
     * state that maquinaStatus checks.
     */
    static final String[][] PADRAO = {
        {"NFSe", "EmpPK", ""},
        {"NFSe", "EmpCK", ""},
        {"NFSe", "EmpCO", "001"},
        {"NFSe", "tpAmb", "2"},
        {"NFSe", "EnderecoServidor", ""},
        {"NFSe", "rpsNumero", "1"},
        {"NFSe", "rpsSerie", "1"},
        {"NFSe", "TimeoutRet", "10"},
        {"NFSe", "HistoricoXML", "0"},
        {"NFSe", "ImpressaoCompleta", "1"},
        {"NFSe", "LocalArquivos", ""},
        {"NFSe", "EstadoNFSe", "0"},
        {"NFSe", "CodigoMunicipio", ""},
        {"NFSe", "AliquotaISS", "0.00"},
        {"NFSe", "ItemListaServico", ""},
        {"NFSe", "xml", ""},
        {"CONFIGURACAO", "SalvarXMLPDF", "0"},
    };

    private static final ArquivoConfiguracao<Op_Base> arquivo = new ArquivoConfiguracao<Op_Base>("GNE_NFSe.xml", "FRAMEWORKNFSE", PADRAO,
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

    /** Aceita o estado atual da NFS-e (NFSe\EstadoNFSe) so se ele esta na lista separada por virgulas. */
    public void maquinaStatus(String estadosAceitos) throws TelleviaException {
        // Reads the file before the check so the state comes from what is stored now.
        lerXmlAuxiliar();
        String atual = String.valueOf(escolherObj("NFSe").pesquisarTag("EstadoNFSe"));
        // Entries are trimmed, so with the list "0, 2" and state 2 the entry " 2" still matches;
        // an empty list matches only an empty state.
        for (String e : estadosAceitos.split(",")) {
            if (e.trim().equals(atual)) {
                return;
            }
        }
        throw new TelleviaException("Status atual da NFS-e - " + atual);
    }
}
