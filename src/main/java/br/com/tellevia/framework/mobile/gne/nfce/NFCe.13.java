package br.com.tellevia.framework.mobile.gne.nfce;
import br.com.tellevia.framework.mobile.gne.Utils;

public class NFCe extends Utils {

    // Looks for the first ICMS group that has an origin set and passes its fields to the matching
    // configuration; fields only present in NT 4.00 stay null otherwise. Returns 1 if no group is set.
    private int fnCarregarICMS(final String vBC) {
        // This is read once and reused by every branch below to decide whether the NT 4.00 fields
        // are looked up at all.
        String versaoNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
        String orig = pesquisarValor("IMPOSTO\\ICMS\\ICMS00\\orig", 1);

        // Groups are tried in a fixed order: 00, 10, 20, 30, 40, 51, 60, 70, 90, Part, ST, then
        // SN101 to SN900. The first group whose orig is not empty wins, and every later group is
        // skipped even if it is also filled in. Moving a block changes which group is sent when
        // several are set.
        if (!fnTaVazio(orig)) {


            // Code fields such as CST and modBC are passed as read. Only amount and percentage
            // fields go through fnNormalizarDecimais.
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMS00\\CST", 1);
            String modBC = pesquisarValor("IMPOSTO\\ICMS\\ICMS00\\modBC", 1);
            String pFCP = null;
            // matches() must cover the whole string, so only "4.00" or "400" enable the NT 4.00
            // fields. "4,00", "4.0" or a value with spaces around it leaves them null.
            if (versaoNT.matches("4\\.?00"))
                pFCP = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS00\\pFCP", 1));


            // The stored vBCICMS is cleared before the configuration call. Groups 10, 30, 51, 70,
            // Part, ST, SN101, SN201 and SN202 leave it untouched.
            setvBCICMS("");
            // The array is positional, so fnConfigIcms00 sees fields by index. pFCP stays at index
            // 4 as null rather than being dropped when the version is not 4.00, which keeps the
            // length at 5 in both cases.
            return fnConfigIcms00(new String[]{orig, cst, modBC, vBC, pFCP});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\orig", 1);
        if (!fnTaVazio(orig)) {
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\CST", 1);
            String modBC = pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\modBC", 1);
            String modBCST = pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\modBCST", 1);
            String pMVAST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\pMVAST", 1));
            String pRedBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\pRedBCST", 1));
            String vBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\vBCST", 1));
            String pICMSST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\pICMSST", 1));
            String pFCP = null;
            String pFCPST = null;
            if(versaoNT.matches("4\\.?00")){
                pFCP = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\pFCP", 1));
                pFCPST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\pFCPST", 1));
            }


            // Eleven slots. pFCP sits at index 9 and pFCPST at index 10, and both stay null
            // outside NT 4.00. vBC is at index 3, as in ICMS00.
            return fnConfigIcms10(new String[]{orig, cst, modBC, vBC, modBCST, pMVAST, pRedBCST, vBCST, pICMSST, pFCP, pFCPST});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMS20\\orig", 1);
        if (!fnTaVazio(orig)) {
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMS20\\CST", 1);
            String modBC = pesquisarValor("IMPOSTO\\ICMS\\ICMS20\\modBC", 1);
            String pRedBC = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS20\\pRedBC", 1));
            String vICMSDeson = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS20\\vICMSDeson", 1));
            String motDesICMS = pesquisarValor("IMPOSTO\\ICMS\\ICMS20\\motDesICMS", 1);
            String pFCP = null;
            if(versaoNT.matches("4\\.?00"))
                pFCP = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS20\\pFCP", 1));

            setvBCICMS("");
            // Here vBC is at index 4, after pRedBC, not at index 3 as in ICMS00 and ICMS10. Each
            // group has its own layout.
            return fnConfigIcms20(new String[]{orig, cst, modBC, pRedBC, vBC, vICMSDeson, motDesICMS, pFCP});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\orig", 1);
        // This group reads neither modBC nor vBC. Its array starts the ST fields right after CST.
        if (!fnTaVazio(orig)) {
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\CST", 1);
            String modBCST = pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\modBCST", 1);
            String pMVAST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\pMVAST", 1));
            String pRedBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\pRedBCST", 1));
            String vBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\vBCST", 1));
            String pICMSST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\pICMSST", 1));
            String vICMSDeson = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\vICMSDeson", 1));
            String motDesICMS = pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\motDesICMS", 1);
            String pFCPST = null;
            if(versaoNT.matches("4\\.?00"))
                pFCPST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\pFCPST", 1));



            return fnConfigIcms30(new String[]{orig, cst, modBCST, pMVAST, pRedBCST, vBCST, pICMSST, vICMSDeson, motDesICMS, pFCPST});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMS40\\orig", 1);
        if (!fnTaVazio(orig)) {
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMS40\\CST", 1);
            String vICMSDeson = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS40\\vICMSDeson", 1));
            String motDesICMS = pesquisarValor("IMPOSTO\\ICMS\\ICMS40\\motDesICMS", 1);

            setvBCICMS("");
            return fnConfigIcms40(new String[]{orig, cst, vICMSDeson, motDesICMS});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMS51\\orig", 1);
        if (!fnTaVazio(orig)) {
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMS51\\CST", 1);
            String modBC = pesquisarValor("IMPOSTO\\ICMS\\ICMS51\\modBC", 1);
            String pRedBC = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS51\\pRedBC", 1));
            String vICMSOp = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS51\\vICMSOp", 1));
            String pDif = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS51\\pDif", 1));
            String vICMSDif = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS51\\vICMSDif", 1));
            String pFCP = null;
            if(versaoNT.matches("4\\.?00"))
                pFCP = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS51\\pFCP", 1));

            // Unlike ICMS00, ICMS20 and ICMS90, this group does not clear vBCICMS before its
            // configuration call.
            return fnConfigIcms51(new String[]{orig, cst, modBC, pRedBC, vBC, vICMSOp, pDif, vICMSDif, pFCP});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\orig", 1);
        if (!fnTaVazio(orig)) {
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\CST", 1);
            String vBCSTRet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vBCSTRet", 1));
            String vICMSSTRet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vICMSSTRet", 1));
            String pFCPSTRet = null;
            String pST = null;
            String vICMSSubstituto = null;
            String pRedBCEfet = null;
            String vBCEfet = null;
            String pICMSEfet = null;
            String vICMSEfet = null;
            // Seven fields are read only under NT 4.00. Otherwise indexes 4 to 10 are all null,
            // and the array stays 11 long.
            if(versaoNT.matches("4\\.?00")){
                pFCPSTRet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pFCPSTRet", 1));
                pST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pST", 1));
                vICMSSubstituto = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vICMSSubstituto", 1));
                pRedBCEfet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pRedBCEfet", 1));
                vBCEfet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vBCEfet", 1));
                pICMSEfet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pICMSEfet", 1));
                vICMSEfet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vICMSEfet", 1));
            }

            setvBCICMS("");
            return fnConfigIcms60(new String[]{orig, cst, vBCSTRet, vICMSSTRet, pFCPSTRet, pST, vICMSSubstituto, pRedBCEfet, vBCEfet, pICMSEfet, vICMSEfet});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\orig", 1);
        if (!fnTaVazio(orig)) {
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\CST", 1);
            String modBC = pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\modBC", 1);
            String pRedBC = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\pRedBC", 1));
            String modBCST = pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\modBCST", 1);
            String pMVAST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\pMVAST", 1));
            String pRedBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\pRedBCST", 1));
            String vBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\vBCST", 1));
            String pICMSST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\pICMSST", 1));
            String vICMSDeson = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\vICMSDeson", 1));
            String motDesICMS = pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\motDesICMS", 1);
            String pFCP = null;
            String pFCPST = null;
            if(versaoNT.matches("4\\.?00")){
                pFCP = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\pFCP", 1));
                pFCPST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\pFCPST", 1));
            }

            // ICMS70 sends the same 14-slot layout as ICMS90, but only ICMS90 clears vBCICMS
            // first.
            return fnConfigIcms70(new String[]{orig, cst, modBC, pRedBC, vBC, modBCST, pMVAST, pRedBCST, vBCST, pICMSST, vICMSDeson, motDesICMS, pFCP, pFCPST});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\orig", 1);
        if (!fnTaVazio(orig)) {
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\CST", 1);
            String modBC = pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\modBC", 1);
            String pRedBC = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\pRedBC", 1));
            String modBCST = pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\modBCST", 1);
            String pMVAST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\pMVAST", 1));
            String pRedBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\pRedBCST", 1));
            String vBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\vBCST", 1));
            String pICMSST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\pICMSST", 1));
            String vICMSDeson = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\vICMSDeson", 1));
            String motDesICMS = pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\motDesICMS", 1);
            String pFCP = null;
            String pFCPST = null;
            if(versaoNT.matches("4\\.?00")){
                pFCP = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\pFCP", 1));
                pFCPST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\pFCPST", 1));
            }

            setvBCICMS("");
            // pFCP is at index 12 and pFCPST at index 13, both null outside NT 4.00.
            return fnConfigIcms90(new String[]{orig, cst, modBC,  pRedBC, vBC, modBCST, pMVAST, pRedBCST, vBCST, pICMSST, vICMSDeson, motDesICMS, pFCP, pFCPST});
        }

        // ICMSPart and ICMSST read no version-dependent fields, so their arrays are the same for
        // every versaoNT.
        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\orig", 1);
        if(!fnTaVazio(orig)) {
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\CST", 1);
            String modBC = pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\modBC", 1);
            String pRedBC = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\pRedBC", 1));
            String modBCST = pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\modBCST", 1);
            String pMVAST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\pMVAST", 1));
            String pRedBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\pRedBCST", 1));
            String vBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\vBCST", 1));
            String pICMSST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\pICMSST", 1));
            String pBCOp = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\pBCOp", 1));
            String UFST = pesquisarValor("IMPOSTO\\ICMS\\ICMSPart\\UFST", 1);

            return fnConfigIcmsPart(new String[]{orig, cst, modBC, pRedBC, vBC, modBCST, pMVAST, pRedBCST, vBCST, pICMSST, pBCOp, UFST});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMSST\\orig", 1);
        if(!fnTaVazio(orig)) {
            String cst = pesquisarValor("IMPOSTO\\ICMS\\ICMSST\\CST", 1);
            String vBCSTRet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSST\\vBCSTRet", 1));
            String vICMSSTRet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSST\\vICMSSTRet", 1));
            String vBCSTDest = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSST\\vBCSTDest", 1));
            String vICMSSTDest = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSST\\vICMSSTDest", 1));


            return fnConfigIcmsST(new String[]{orig, cst, vBCSTRet, vICMSSTRet, vBCSTDest, vICMSSTDest});
        }

        // The SN groups read CSOSN instead of CST, still at index 1 of the array.
        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN101\\orig", 1);
        if (!fnTaVazio(orig)) {
            String csosn = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN101\\CSOSN", 1);
            String pCredSN = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN101\\pCredSN", 1));
            String vCredICMSSN = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN101\\vCredICMSSN", 1));


            return fnConfigIcmsSN101(new String[]{orig, csosn, pCredSN, vCredICMSSN});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN102\\orig", 1);
        if (!fnTaVazio(orig)) {
            String csosn = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN102\\CSOSN", 1);

            // ICMSSN102 sends only orig and CSOSN, a two-element array.
            setvBCICMS("");
            return fnConfigIcmsSN102(new String[]{orig, csosn});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\orig", 1);
        if (!fnTaVazio(orig)) {
            String csosn = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\CSOSN", 1);
            String modBCST = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\modBCST", 1);
            String pMVAST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\pMVAST", 1));
            String pRedBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\pRedBCST", 1));
            String vBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\vBCST", 1));
            String pICMSST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\pICMSST", 1));
            String pCredSN = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\pCredSN", 1));
            String vCredICMSSN = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\vCredICMSSN", 1));
            String pFCPST = null;
            if(versaoNT.matches("4\\.?00"))
                pFCPST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\pFCPST", 1));

            // pFCPST is the last of ten slots, at index 9, and is null outside NT 4.00.
            return fnConfigIcmsSN201(new String[]{orig, csosn, modBCST, pMVAST, pRedBCST, vBCST, pICMSST, pCredSN, vCredICMSSN, pFCPST});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN202\\orig", 1);
        if (!fnTaVazio(orig)) {
            String csosn = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN202\\CSOSN", 1);
            String modBCST = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN202\\modBCST", 1);
            String pMVAST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN202\\pMVAST", 1));
            String pRedBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN202\\pRedBCST", 1));
            String vBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN202\\vBCST", 1));
            String pICMSST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN202\\pICMSST", 1));
            String pFCPST = null;
            if(versaoNT.matches("4\\.?00"))
                pFCPST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN202\\pFCPST", 1));


            return fnConfigIcmsSN202(new String[]{orig, csosn, modBCST, pMVAST, pRedBCST, vBCST, pICMSST, pFCPST});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\orig", 1);
        if (!fnTaVazio(orig)) {
            String csosn = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\CSOSN", 1);
            String vBCSTRet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vBCSTRet", 1));
            String vICMSSTRet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vICMSSTRet", 1));
            String pFCPSTRet = null;
            String pST = null;
            String vICMSSubstituto = null;
            String pRedBCEfet = null;
            String vBCEfet = null;
            String pICMSEfet = null;
            String vICMSEfet = null;
            // This mirrors ICMS60: the same seven fields are read only under NT 4.00 and fill
            // indexes 4 to 10 of an 11-slot array.
            if(versaoNT.matches("4\\.?00")){
                pFCPSTRet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pFCPSTRet", 1));
                pST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pST", 1));
                vICMSSubstituto = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vICMSSubstituto", 1));
                pRedBCEfet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pRedBCEfet", 1));
                vBCEfet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vBCEfet", 1));
                pICMSEfet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pICMSEfet", 1));
                vICMSEfet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vICMSEfet", 1));
            }

            setvBCICMS("");
            return fnConfigIcmsSN500(new String[]{orig, csosn, vBCSTRet, vICMSSTRet, pFCPSTRet, pST, vICMSSubstituto, pRedBCEfet, vBCEfet, pICMSEfet, vICMSEfet});
        }

        orig = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\orig", 1);
        if (!fnTaVazio(orig)) {
            String csosn = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\CSOSN", 1);
            String modBC = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\modBC", 1);
            String pRedBC = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\pRedBC", 1));
            String modBCST = pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\modBCST", 1);
            String pMVAST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\pMVAST", 1));
            String pRedBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\pRedBCST", 1));
            String vBCST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\vBCST", 1));
            String pICMSST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\pICMSST", 1));
            String pCredSN = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\pCredSN", 1));
            String vCredICMSSN = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\vCredICMSSN", 1));
            String pFCPST = null;

            // pFCPST is the last element, at index 12 of 13, and is null outside NT 4.00.
            if(versaoNT.matches("4\\.?00"))
                pFCPST = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\pFCPST", 1));


            setvBCICMS("");
            return fnConfigIcmsSN900(new String[]{orig, csosn, modBC, pRedBC, vBC, modBCST, pMVAST, pRedBCST, vBCST, pICMSST, pCredSN, vCredICMSSN, pFCPST});
        }


        // This is reached only when every group's orig is empty. No configuration call runs and
        // vBCICMS keeps its earlier value.
        return 1;
    }

}
