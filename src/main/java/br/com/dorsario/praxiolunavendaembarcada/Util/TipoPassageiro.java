/*
 * Passenger categories, each with a display description and a numeric id; static lookups go from
 * id to constant or description, and from description to id. Every lookup is a linear scan over
 * values().
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

public enum TipoPassageiro {
    SEM_DESCONTO("Comum", 0),
    CRIANCA_100("Criança 100%", 1),
    POLICIA_CIVIL_100("Polícia Civil 100%", 2),
    POLICIA_MILITAR_100("Polícia Militar 100%", 3),
    IDOSO_100("Idoso 100%", 4),
    IDOSO_50("Idoso 50%", 5),
    DEFICIENTE_50("Deficiente 50%", 6),
    DEFICIENTE_100("Deficiente 100%", 7),
    PROFESSOR_100("Professor 100%", 8),
    ESTUDANTE_50("Estudante 50%", 9),
    JOVEM_50("Jovem 50%", 10),
    JOVEM_100("Jovem 100%", 11),
    ESTUDANTE_100("Estudante 100%", 12),
    ANIMAL_DOMESTICO("Animal Doméstico", 13),
    ACOMPANHANTE_PL("Acompanhante P.L", 14),
    PROFISSIONAL_DESLOC("Profissional Desloc.", 15),
    PROFISSIONAL_EMPRESA("Profissional Empres.", 16),
    /**
     * Ids jump from 16 to 19, so ids 17 and 18 match no constant.
     */
    IDOSO_40("Aposentado Pensionista 40%", 19),
    ESTUDANTE_30("Estudante 30%", 20),
    VT_40("VT 40%", 21),
    MILITAR_FORCAS_ARMADAS_30("Militar das Forças Armadas 30%", 22),
    OFICIAL_JUSTICA("Oficial de Justiça", 23);

    private String stringValue;
    private int intValue;
    private TipoPassageiro(String descricao, int id) {
        stringValue = descricao;
        intValue = id;
    }

    /**
     * Returns the first constant with this id, or null when none matches.
     */
    public static  TipoPassageiro idTipoPassageiro(int id) {
        for (TipoPassageiro categoria : TipoPassageiro.values()) {
            if (categoria.intValue == id) {
                return categoria;
            }
        }
        return null;
    }

    /**
     * Needs an exact, case-sensitive description match. An unknown string returns 0, the same id
     * as SEM_DESCONTO, so the two cases cannot be told apart.
     */
    public static int idTipoPassageiro(String tipo) {
        for (TipoPassageiro categoria : TipoPassageiro.values()) {
            if (categoria.stringValue.equals(tipo)) {
                return categoria.intValue;
            }
        }
        return 0;
    }

    public int idPassageiro() {
        return  intValue;
    }

    /**
     * Yields the description, so idTipoPassageiro(toString()) returns this constant's id.
     */
    @Override
    public String toString() {
        return stringValue;
    }

    /**
     * Returns the description for an id, or null for an unknown id such as 17.
     */
    public static String retornaDescricaoTipoPassageiro(int id) {
        for (TipoPassageiro categoria : TipoPassageiro.values()) {
            if (categoria.intValue == id) {
                return categoria.stringValue;
            }
        }

        return null;
    }
}
