/*
 * Registry that lazily creates one shared object per integer index and hands the same object back
 * on every later call. getInstance looks the index up in a static map and, on a miss, has criar
 * build the object and caches it. Callers cast the result to the class they expect, as
 * PersistenciaAuxiliar does with index 42, and any state held in these objects is therefore seen
 * by every caller. Entries are never removed, so each object lives as long as the class stays
 * loaded.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar.*;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.*;

import java.util.HashMap;
import java.util.Map;

/**
 * Registro das instancias compartilhadas da NFC-e: cada numero da sempre o mesmo objeto, criado
 * na primeira chamada.
 */
public final class Objetos {

    /**
     * Plain HashMap guarded by the lock of the synchronized getInstance; it is not accessed
     * anywhere else.
     */
    private static final Map<Integer, Object> instancias = new HashMap<Integer, Object>();

    private Objetos() {
    }

    /**
     * Being synchronized on the class means two threads asking for the same index at once still
     * get a single object, because creation and caching happen under the same lock.
     */
    public static synchronized Object getInstance(int indice) {
        Object o = instancias.get(indice);
        if (o == null) {
            // If criar throws, nothing is cached, so every later call with that index throws
            // again.
            o = criar(indice);
            instancias.put(indice, o);
        }
        return o;
    }

    /**
     * Each index maps to exactly one class. The numbers are not contiguous: 40, 41, 43 and 44 are
     * absent, and so is any number outside 1 to 78.
     */
    private static Object criar(int indice) {
        switch (indice) {
            case 1:
                return new ConfiguracaoAuxiliar();
            case 2:
                return new Aux_XmlNfce();
            case 3:
                return new MsgPromocional();
            case 4:
                return new Aux_XmlIde();
            case 5:
                return new EmitAuxiliar();
            case 6:
                return new EnderEmitAuxiliar();
            case 7:
                return new ProdAuxiliar();
            case 8:
                return new MedAuxiliar();
            case 9:
                return new CombAuxiliar();
            case 10:
                return new CideAuxiliar();
            case 11:
                return new IssQnAuxiliar();
            case 12:
                return new CofinsStAuxiliar();
            case 13:
                return new CofinsOutrAuxiliar();
            case 14:
                return new CofinsNtAuxiliar();
            case 15:
                return new CofinsQtdeAuxiliar();
            case 16:
                return new CofinsAliqAuxiliar();
            case 17:
                return new PisStAuxiliar();
            case 18:
                return new PisNtAuxiliar();
            case 19:
                return new PisQtdeAuxiliar();
            case 20:
                return new PisAliqAuxiliar();
            case 21:
                return new PisOutrAuxiliar();
            case 22:
                return new IcmsSn900Auxiliar();
            case 23:
                return new IcmsSn500Auxiliar();
            case 24:
                return new IcmsSn202Auxiliar();
            case 25:
                return new IcmsSn201Auxiliar();
            case 26:
                return new IcmsSn102Auxiliar();
            case 27:
                return new IcmsSn101Auxiliar();
            case 28:
                return new IcmsStAuxiliar();
            case 29:
                return new IcmsPartAuxiliar();
            case 30:
                return new Icms90Auxiliar();
            case 31:
                return new Icms70Auxiliar();
            case 32:
                return new Icms60Auxiliar();
            case 33:
                return new Icms51Auxiliar();
            case 34:
                return new Icms40Auxiliar();
            case 35:
                return new Icms30Auxiliar();
            case 36:
                return new Icms20Auxiliar();
            case 37:
                return new Icms10Auxiliar();
            case 38:
                return new Icms00Auxiliar();
            case 39:
                return new ElementosXmlAuxiliar();
            // PersistenciaAuxiliar casts this index to Xml_ElementosEnvioNFCe.
            case 42:
                return new Xml_ElementosEnvioNFCe();
            case 45:
                return new Email();
            case 46:
                return new AC();
            case 47:
                return new AL();
            case 48:
                return new AP();
            case 49:
                return new AM();
            case 50:
                return new BA();
            case 51:
                return new CE();
            case 52:
                return new DF();
            case 53:
                return new ES();
            case 54:
                return new GO();
            case 55:
                return new MA();
            case 56:
                return new MT();
            case 57:
                return new MS();
            case 58:
                return new MG();
            case 59:
                return new PR();
            case 60:
                return new PB();
            case 61:
                return new PA();
            case 62:
                return new PE();
            case 63:
                return new PI();
            case 64:
                return new RJ();
            case 65:
                return new RN();
            case 66:
                return new RS();
            case 67:
                return new RO();
            case 68:
                return new RR();
            case 69:
                return new SC();
            case 70:
                return new SE();
            case 71:
                return new SP();
            case 72:
                return new TO();
            case 73:
                return new LeiImposto();
            case 74:
                return new Op_XmlAuxiliar();
            case 75:
                return new NT();
            case 76:
                return new PisSnAuxiliar();
            case 77:
                return new CofinsSnAuxiliar();
            case 78:
                return new InfRespTecAuxiliar();
            // An unregistered index throws a TelleviaException that names the number.
            default:
                throw new TelleviaException("Objeto nao registrado: " + indice);
        }
    }
}
