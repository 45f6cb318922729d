package br.com.tellevia.framework.mobile.gne.nfce.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsAliqAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsNtAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsOutrAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsQtdeAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsSnAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms00Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms10Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms20Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms30Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms40Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms51Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms60Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms70Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms90Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsPartAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn101Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn102Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn201Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn202Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn500Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn900Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsStAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IssQnAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisAliqAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisNtAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisOutrAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisQtdeAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisSnAuxiliar;

/**
 * <b>Op_XmlAuxiliar</b>
 * <p>
 * Classe responsavel pela persistencia e manutencao de estruturas de dados e xml da NFCe.
 */
public class Op_XmlAuxiliar {

	//persistencia
	public static  PisSnAuxiliar o_sn = (PisSnAuxiliar) Objetos.getInstance(76);
	public static  CofinsSnAuxiliar o_csn = (CofinsSnAuxiliar) Objetos.getInstance(77);
	public static  IssQnAuxiliar o_qn = (IssQnAuxiliar) Objetos.getInstance(11);
	/**
	 * All tax objects are static, so every Op_XmlAuxiliar instance shares them. Values written for
	 * one sale stay visible to the next call unless something clears them.
	 */
	public static Icms00Auxiliar ICMS_00_aux =  new Icms00Auxiliar();
	public static  Icms10Auxiliar ICMS_10_aux = new Icms10Auxiliar();
	public static  Icms20Auxiliar ICMS_20_aux =  new Icms20Auxiliar();
	public static  Icms30Auxiliar ICMS_30_aux =  new Icms30Auxiliar();
	public static  Icms40Auxiliar ICMS_40_aux =  new Icms40Auxiliar();
	public static  Icms51Auxiliar ICMS_51_aux =  new Icms51Auxiliar();
	public static  Icms60Auxiliar ICMS_60_aux =  new Icms60Auxiliar();
	public static  Icms70Auxiliar ICMS_70_aux =  new Icms70Auxiliar();
	public static  Icms90Auxiliar ICMS_90_aux =  new Icms90Auxiliar();
	public static  IcmsStAuxiliar ICMS_sst_aux  =  new IcmsStAuxiliar();
	public static  IcmsSn101Auxiliar ICMS_101_aux =  new IcmsSn101Auxiliar();
	public static  IcmsSn102Auxiliar ICMS_102_aux =  new IcmsSn102Auxiliar();
	public static  IcmsSn201Auxiliar ICMS_201_aux =  new IcmsSn201Auxiliar();
	public static  IcmsSn202Auxiliar ICMS_202_aux =  new IcmsSn202Auxiliar();
	public static  IcmsSn500Auxiliar ICMS_500_aux =  new IcmsSn500Auxiliar();
	public static  IcmsSn900Auxiliar ICMS_900_aux =  new IcmsSn900Auxiliar();
	public static  IcmsPartAuxiliar ICMS_part_aux =  new IcmsPartAuxiliar();
	public static  PisNtAuxiliar PIS_nt_aux =  new PisNtAuxiliar();
	public static  PisAliqAuxiliar PIS_aliq_aux =  new PisAliqAuxiliar();
	public static  PisQtdeAuxiliar PIS_qtde_aux =  new PisQtdeAuxiliar();
	public static  PisOutrAuxiliar PIS_outr_aux =  new PisOutrAuxiliar();
	public static  CofinsNtAuxiliar COFINS_nt_aux =  new CofinsNtAuxiliar();
	public static  CofinsAliqAuxiliar COFINS_aliq_aux =  new CofinsAliqAuxiliar();
	public static  CofinsQtdeAuxiliar COFINS_qtde_aux =  new CofinsQtdeAuxiliar();
	public static  CofinsOutrAuxiliar COFINS_outr_aux =  new CofinsOutrAuxiliar();

	/**
	 * Applies the tax groups in impostosProduto to the shared static tax objects and records which
	 * group of each tax is chosen. impostosProduto must not be null, because it is trimmed before
	 * anything else runs. Only impostosProduto and the Utils.escolha_* fields drive this body.
	 */
	public void alteraImpVenda(String[] vetorTagsProdutos, String[] vetorDadosProdutos,String impostosProduto,
			int cod_operacao, Xml_ElementosEnvioNFCe o_xml, String chave_backup)
	{
		try
		{
			// Runs before any tax group is parsed. It runs again after parsing, while the objects
			// still hold this call's values.
			lerXmlAuxiliar();
			if(impostosProduto.trim().isEmpty())
				fnAtualizaGNE();
			
				
			// Reapplies the choices stored in Utils.escolha_* by an earlier call before the new
			// groups are read. An empty string means no choice.
			if(!Utils.escolha_icms.equals(""))
				escolherObj(Utils.escolha_icms);
			if(!Utils.escolha_pis.equals(""))
				escolherObj(Utils.escolha_pis); 
			if(!Utils.escolha_cofins.equals(""))
				escolherObj(Utils.escolha_cofins); 
			if(!Utils.escolha_iss.equals(""))
				escolherObj(Utils.escolha_iss);
			
				
				String arrayImpostos[];
				
				if(impostosProduto!=null)
				{
					// cada grupo de imposto vem separado por "I@M@P" e seus campos por pipe
					arrayImpostos=impostosProduto.split("I@M@P");
					String vetorProd[];
					String tag="",campo="";
					
					
					for(int cont=0; cont <arrayImpostos.length; cont ++)
					{
						// Skips the empty pieces the split produces. For example, text starting
						// with "I@M@P" gives an empty first element.
						if(arrayImpostos[cont].equals(""))continue;
						
						// A group is classified by a substring anywhere in its text, and the first
						// match wins. Reordering these tests changes which branch handles a group.
						if(arrayImpostos[cont].contains("ICMS"))
						{
							// split takes a regex, so the backslash makes the pipe a literal
							// delimiter. Without it, "|" would split between every character.
							vetorProd = arrayImpostos[cont].split("\\" + Utils.D_PIPE);
							// The remainder of the first field selects the branch. For example,
							// D_CERQUILHA + "ICMS00" becomes "00". A tag that matches no branch is
							// skipped silently and leaves escolha_icms as it was.
							tag = vetorProd[0].replace(Utils.D_CERQUILHA+"ICMS","");
							
							if(tag.equals("00"))
							{
								// The selected object is also stored in Utils.escolha_icms, so the
								// next call reapplies it at its start.
								escolherObj("ICMS00");
								Utils.escolha_icms = "ICMS00";
								
								// These setters run unconditionally, so a blank lookup result
								// overwrites any earlier value.
								ICMS_00_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_00_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								ICMS_00_aux.setModBC(Utils.procurarTagPersistencia("pszModBC",vetorProd));
								ICMS_00_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS",vetorProd));
							}
							else if(tag.equals("10"))
							{
								escolherObj("ICMS10");
								Utils.escolha_icms = "ICMS10";
								
								ICMS_10_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_10_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								ICMS_10_aux.setModBC(Utils.procurarTagPersistencia("pszModBC",vetorProd));
								ICMS_10_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS",vetorProd));
								ICMS_10_aux.setModBCST(Utils.procurarTagPersistencia("pszmodBCST",vetorProd));
								// Optional fields are checked before their setter is called. A
								// blank value leaves the shared object holding whatever it had
								// before. The result is trimmed without a null check, so a null
								// lookup result would end the whole call through the catch below.
								if(!(campo=Utils.procurarTagPersistencia("pszpMVAST",vetorProd)).trim().isEmpty())
									ICMS_10_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST",vetorProd));
									
								campo =Utils.procurarTagPersistencia("pszpRedBCST",vetorProd);
								if(!campo.trim().isEmpty())
									ICMS_10_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST",vetorProd));
									
								ICMS_10_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST",vetorProd));
								ICMS_10_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSS",vetorProd));
							}
							else if(tag.equals("20"))
							{
								
								escolherObj("ICMS20");
								Utils.escolha_icms = "ICMS20";
								ICMS_20_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_20_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								ICMS_20_aux.setModBC(Utils.procurarTagPersistencia("pszModBC",vetorProd));
								ICMS_20_aux.setpRedBC20(Utils.procurarTagPersistencia("pszpRedBC",vetorProd));
								ICMS_20_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS",vetorProd));
								
								if(!(campo=Utils.procurarTagPersistencia("pszvICMSDeson",vetorProd)).trim().isEmpty())
									ICMS_20_aux.setvICMSDeson(Utils.procurarTagPersistencia("pszvICMSDeson",vetorProd));
									
								campo=Utils.procurarTagPersistencia("pszmotDesICMS",vetorProd);
								if(!campo.trim().isEmpty())
									ICMS_20_aux.setmotDesICMS(Utils.procurarTagPersistencia("pszmotDesICMS",vetorProd));
							}
							else if(tag.equals("30"))
							{
								escolherObj("ICMS30");
								Utils.escolha_icms = "ICMS30";
								ICMS_30_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_30_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								ICMS_30_aux.setModBCST(Utils.procurarTagPersistencia("pszModBC",vetorProd));
								
								if(!(campo=Utils.procurarTagPersistencia("pszpMVAST",vetorProd)).trim().isEmpty())
									ICMS_30_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST",vetorProd));
								
								
								if(!(campo=Utils.procurarTagPersistencia("pszpRedBCST",vetorProd)).trim().isEmpty())
									ICMS_30_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST",vetorProd));
									
								
								ICMS_30_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST",vetorProd));
								ICMS_30_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST",vetorProd));
	
								if(!(campo=Utils.procurarTagPersistencia("pszvICMSDeson",vetorProd)).trim().isEmpty())
									ICMS_30_aux.setvICMSDeson(Utils.procurarTagPersistencia("pszvICMSDeson",vetorProd));
								
								campo=Utils.procurarTagPersistencia("pszmotDesICMS",vetorProd);
								if(!campo.trim().isEmpty())
									ICMS_30_aux.setmotDesICMS(Utils.procurarTagPersistencia("pszmotDesICMS",vetorProd));
							}
							else if(tag.equals("40"))
							{
								escolherObj("ICMS40");
								Utils.escolha_icms = "ICMS40";
								// Both optional values are read once and reused, rather than
								// looked up again for each setter.
								String vICMSDeson = Utils.procurarTagPersistencia("pszvICMSDeson",vetorProd);
								String motDesICMS = Utils.procurarTagPersistencia("pszMotDesICMS",vetorProd);
								
								ICMS_40_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_40_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								
								if(!motDesICMS.trim().equals(""))
									ICMS_40_aux.setMotDesICMS(motDesICMS);
								if (!vICMSDeson.trim().isEmpty())
									ICMS_40_aux.setvICMSDeson(vICMSDeson);
							}
							else if(tag.equals("51"))
							{
								escolherObj("ICMS51");
								Utils.escolha_icms = "ICMS51";
								
								ICMS_51_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_51_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								
								// For ICMS51 every field after CST is optional. Each one is set
								// only when non-blank.
								if(!(campo=Utils.procurarTagPersistencia("pszModBC",vetorProd)).trim().isEmpty()){
									ICMS_51_aux.setModBC(Utils.procurarTagPersistencia("pszModBC",vetorProd));
								}
								
								if(!(campo=Utils.procurarTagPersistencia("pszpRedBC",vetorProd)).trim().isEmpty()){
									ICMS_51_aux.setpRedBC(Utils.procurarTagPersistencia("pszpRedBC",vetorProd));
								}
								
								if(!(campo=Utils.procurarTagPersistencia("pszpICMS",vetorProd)).trim().isEmpty()){
									
									ICMS_51_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS",vetorProd));
								}
								if(!(campo=Utils.procurarTagPersistencia("pszvICMSOp",vetorProd)).trim().isEmpty()){
									
									ICMS_51_aux.setvICMSOp(Utils.procurarTagPersistencia("pszvICMSOp",vetorProd));
								}
								if(!(campo=Utils.procurarTagPersistencia("pszpDif",vetorProd)).trim().isEmpty()){
									
									ICMS_51_aux.setpDif(Utils.procurarTagPersistencia("pszpDif",vetorProd));
								}
								
								if(!(campo=Utils.procurarTagPersistencia("pszvICMSDif",vetorProd)).trim().isEmpty()){
									
									ICMS_51_aux.setvICMSDif(Utils.procurarTagPersistencia("pszvICMSDif",vetorProd));
								}
							}
							else if(tag.equals("60"))
							{
								escolherObj("ICMS60");
								Utils.escolha_icms = "ICMS60";
								// The retained ST values are optional. Blank ones leave the
								// previous contents in place.
								String vBCSTRet = Utils.procurarTagPersistencia("pszvBCSTRet",vetorProd);
								String vICMSSTRet = Utils.procurarTagPersistencia("pszvICMSSTRet",vetorProd);
								
								ICMS_60_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_60_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								if(!vBCSTRet.trim().equals(""))
									ICMS_60_aux.setvBCSTRet(vBCSTRet);
								if(!vICMSSTRet.trim().equals(""))
									ICMS_60_aux.setvICMSSTRet(vICMSSTRet);
							}
							else if(tag.equals("70"))
							{
								escolherObj("ICMS70");
								Utils.escolha_icms = "ICMS70";
								
								ICMS_70_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_70_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								ICMS_70_aux.setModBC(Utils.procurarTagPersistencia("pszModBC",vetorProd));
								ICMS_70_aux.setpRedBC(Utils.procurarTagPersistencia("pszpRedBC",vetorProd));
								ICMS_70_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS",vetorProd));
								
								
								ICMS_70_aux.setModBCST(Utils.procurarTagPersistencia("pszModBCST",vetorProd));
								
								
								if(!(campo=Utils.procurarTagPersistencia("pszpMVAST",vetorProd)).trim().isEmpty())
									ICMS_70_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST",vetorProd));
									
								if(!(campo=Utils.procurarTagPersistencia("pszpRedBCST",vetorProd)).trim().isEmpty())
									ICMS_70_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST",vetorProd));
									
								
								ICMS_70_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST",vetorProd));
								ICMS_70_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST",vetorProd));
								
								
								if(!(campo=Utils.procurarTagPersistencia("pszvICMSDeson",vetorProd)).trim().isEmpty())
									ICMS_70_aux.setvICMSDeson(Utils.procurarTagPersistencia("pszvICMSDeson",vetorProd));
								
								
								if(!(campo=Utils.procurarTagPersistencia("pszmotDesICMS",vetorProd)).trim().isEmpty())
									ICMS_70_aux.setmotDesICMS(Utils.procurarTagPersistencia("pszmotDesICMS",vetorProd));
									
							}
							else if(tag.equals("90"))
							{
								escolherObj("ICMS90");
								Utils.escolha_icms = "ICMS90";
								
								ICMS_90_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_90_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								
								// Base-calculation fields are read only when pszModBC is present.
								// Without it, pRedBC and pICMS are ignored even if supplied.
								if(!(campo=Utils.procurarTagPersistencia("pszModBC",vetorProd)).trim().isEmpty())
								{
									ICMS_90_aux.setModBC(Utils.procurarTagPersistencia("pszModBC",vetorProd));
									
									
									if(!(campo=Utils.procurarTagPersistencia("pszpRedBC",vetorProd)).trim().isEmpty())
										ICMS_90_aux.setpRedBC(Utils.procurarTagPersistencia("pszpRedBC",vetorProd));
									
									
									ICMS_90_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS",vetorProd));
								
								}
								
								// ST fields are read only when pszModBCST is present. Inside this
								// block only vBCST and pICMSST are also conditional, unlike the
								// ICMS10, 30 and 70 branches.
								if(!(campo=Utils.procurarTagPersistencia("pszModBCST",vetorProd)).trim().isEmpty())
								{
									
									ICMS_90_aux.setModBCST(Utils.procurarTagPersistencia("pszModBCST",vetorProd));
									
									
									
									if(!(campo=Utils.procurarTagPersistencia("pszpMVAST",vetorProd)).trim().isEmpty())
										ICMS_90_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST",vetorProd));
										
									
									if(!(campo=Utils.procurarTagPersistencia("pszpRedBCST",vetorProd)).trim().isEmpty())
										ICMS_90_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST",vetorProd));
									
									
									if(!(campo=Utils.procurarTagPersistencia("pszvBCST",vetorProd)).trim().isEmpty())
										ICMS_90_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST",vetorProd));
									
									
									if(!(campo=Utils.procurarTagPersistencia("pszpICMSST",vetorProd)).trim().isEmpty())
										ICMS_90_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST",vetorProd));
								
								}
								
								// motDesICMS is set only together with a non-blank vICMSDeson. A
								// reason without a value is ignored.
								if(!(campo=Utils.procurarTagPersistencia("pszvICMSDeson",vetorProd)).trim().isEmpty())
								{
									ICMS_90_aux.setvICMSDeson(Utils.procurarTagPersistencia("pszvICMSDeson",vetorProd));
									ICMS_90_aux.setmotDesICMS(Utils.procurarTagPersistencia("pszmotDesICMS",vetorProd));
								}
								
							}
							else if(tag.equals("Part"))
							{
								// ICMSPart sets every field unconditionally except pRedBC, pMVAST
								// and pRedBCST.
								escolherObj("ICMSPart");
								Utils.escolha_icms = "ICMSPart";
								
								ICMS_part_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_part_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								
								ICMS_part_aux.setModBC(Utils.procurarTagPersistencia("pszModBC",vetorProd));
								
								if(!(campo=Utils.procurarTagPersistencia("pszpRedBC",vetorProd)).trim().isEmpty()){
									ICMS_part_aux.setpRedBC(Utils.procurarTagPersistencia("pszpRedBC",vetorProd));
								}
								
								ICMS_part_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS",vetorProd));
								
								ICMS_part_aux.setModBCST(Utils.procurarTagPersistencia("pszModBCST",vetorProd));
								
								
								
								if(!(campo=Utils.procurarTagPersistencia("pszpMVAST",vetorProd)).trim().isEmpty()){
									ICMS_part_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST",vetorProd));
								}
								
								
								if(!(campo=Utils.procurarTagPersistencia("pszpRedBCST",vetorProd)).trim().isEmpty()){
									ICMS_part_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST",vetorProd));
								}
								
								
								ICMS_part_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST",vetorProd));
								
								
								ICMS_part_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST",vetorProd));
								
							
								ICMS_part_aux.setpBCOp(Utils.procurarTagPersistencia("pszpBCOp",vetorProd));
								
								
								ICMS_part_aux.setUFST(Utils.procurarTagPersistencia("pszUFST",vetorProd));
							}
							else if(tag.equals("ST"))
							{
								escolherObj("ICMSST");
								Utils.escolha_icms = "ICMSST";
								
								// ICMSST sets all six fields unconditionally, so blank lookups
								// overwrite earlier values.
								ICMS_sst_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_sst_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								ICMS_sst_aux.setvBCSTRet(Utils.procurarTagPersistencia("pszvBCSTRet",vetorProd));
								ICMS_sst_aux.setvICMSSTRet(Utils.procurarTagPersistencia("pszvICMSSTRet",vetorProd));
								ICMS_sst_aux.setvBCSTDest(Utils.procurarTagPersistencia("pszvBCSTDest",vetorProd));
								ICMS_sst_aux.setvICMSSTDest(Utils.procurarTagPersistencia("pszvICMSSTDest",vetorProd));
								
							}
							else if(tag.equals("SN101"))
							{
								escolherObj("ICMSSN101");
								Utils.escolha_icms = "ICMSSN101";
								
								ICMS_101_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_101_aux.setCSOSN(Utils.procurarTagPersistencia("pszCSOSN",vetorProd));
								ICMS_101_aux.setpCredSN(Utils.procurarTagPersistencia("pszpCredSN",vetorProd));
								ICMS_101_aux.setvCredICMSSN(Utils.procurarTagPersistencia("pszvCredICMSSN",vetorProd));
							}
							else if(tag.equals("SN102"))
							{
								escolherObj("ICMSSN102");
								Utils.escolha_icms = "ICMSSN102";
								ICMS_102_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_102_aux.setCSOSN(Utils.procurarTagPersistencia("pszCSOSN",vetorProd));
								
							}
							else if(tag.equals("SN201"))
							{
								escolherObj("ICMSSN201");
								Utils.escolha_icms = "ICMSSN201";
								
								ICMS_201_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_201_aux.setCSOSN(Utils.procurarTagPersistencia("pszCSOSN",vetorProd));
								ICMS_201_aux.setModBCST(Utils.procurarTagPersistencia("pszModBCST",vetorProd));
								
								
								if(!(campo = Utils.procurarTagPersistencia("pszpMVAST",vetorProd)).trim().isEmpty())
									ICMS_201_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST",vetorProd));
								
								
								if(!(campo = Utils.procurarTagPersistencia("pszpRedBCST",vetorProd)).trim().isEmpty())
									ICMS_201_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST",vetorProd));
								
							
								ICMS_201_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST",vetorProd));
								
								
								ICMS_201_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST",vetorProd));
								
								
								ICMS_201_aux.setpCredSN(Utils.procurarTagPersistencia("pszpCredSN",vetorProd));
								
								
								ICMS_201_aux.setvCredICMSSN(Utils.procurarTagPersistencia("pszvCredICMSSN",vetorProd));
								
							}
							else if(tag.equals("SN202"))
							{
								escolherObj("ICMSSN202");
								Utils.escolha_icms = "ICMSSN202";
								
								ICMS_202_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								
								ICMS_202_aux.setCSOSN(Utils.procurarTagPersistencia("pszCSOSN",vetorProd));
								ICMS_202_aux.setModBCST(Utils.procurarTagPersistencia("pszModBCST",vetorProd));
								
								if(!(campo = Utils.procurarTagPersistencia("pszpMVAST",vetorProd)).trim().isEmpty())
									ICMS_202_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST",vetorProd));
								
								if(!(campo = Utils.procurarTagPersistencia("pszpRedBCST",vetorProd)).trim().isEmpty())
									ICMS_202_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST",vetorProd));
								
								
								ICMS_202_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST",vetorProd));
								
								ICMS_202_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST",vetorProd));
							}
							else if(tag.equals("SN500"))
							{
								escolherObj("ICMSSN500");
									Utils.escolha_icms = "ICMSSN500";
								ICMS_500_aux.setOrig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_500_aux.setCSOSN(Utils.procurarTagPersistencia("pszCSOSN",vetorProd));
								
								
								ICMS_500_aux.setvBCSTRet(Utils.procurarTagPersistencia("pszvBCSTRet",vetorProd));
								
								
								ICMS_500_aux.setvICMSSTRet(Utils.procurarTagPersistencia("pszvICMSSTRet",vetorProd));
								
							}
							else if(tag.equals("SN900"))
							{
								escolherObj("ICMSSN900");
								Utils.escolha_icms = "ICMSSN900";
								
								ICMS_900_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_900_aux.setCSOSN(Utils.procurarTagPersistencia("pszCSOSN",vetorProd));
								
								// Same gating as ICMS90. Base fields depend on pszModBC, and ST
								// fields depend on pszModBCST.
								if(!(campo=Utils.procurarTagPersistencia("pszModBC",vetorProd)).trim().isEmpty())
								{
									
									ICMS_900_aux.setModBC(Utils.procurarTagPersistencia("pszModBC",vetorProd));
									
									
									if(!(campo=Utils.procurarTagPersistencia("pszpRedBC",vetorProd)).trim().isEmpty())
										ICMS_900_aux.setpRedBC(Utils.procurarTagPersistencia("pszpRedBC",vetorProd));
										
									
									ICMS_900_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS",vetorProd));
								}
								
								if(!(campo=Utils.procurarTagPersistencia("pszModBCST",vetorProd)).trim().isEmpty())
								{	
									ICMS_900_aux.setModBCST(Utils.procurarTagPersistencia("pszModBCST",vetorProd));
									if(!(campo=Utils.procurarTagPersistencia("pszpMVAST",vetorProd)).trim().isEmpty())
										ICMS_900_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST",vetorProd));
									
									if(!(campo=Utils.procurarTagPersistencia("pszpRedBCST",vetorProd)).trim().isEmpty())
										ICMS_900_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST",vetorProd));
									
									
									ICMS_900_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST",vetorProd));
							
									
									ICMS_900_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST",vetorProd));
								}
								
								// vCredICMSSN is written only when pszpCredSN is non-blank, so the
								// two credit fields change together.
								if(!(campo=Utils.procurarTagPersistencia("pszpCredSN",vetorProd)).trim().isEmpty())
								{
									ICMS_900_aux.setpCredSN(Utils.procurarTagPersistencia("pszpCredSN",vetorProd));
									
									
									
									ICMS_900_aux.setvCredICMSSN(Utils.procurarTagPersistencia("pszvCredICMSSN",vetorProd));
								}
							}
							
						}
						else if(arrayImpostos[cont].contains("PIS"))
						{
							// The PIS group uses the same layout as ICMS. The first field, minus
							// D_CERQUILHA + "PIS", names the variant.
							vetorProd = arrayImpostos[cont].split("\\" + Utils.D_PIPE);
							
							// split on a non-empty piece always returns at least one element, so
							// index 0 exists here.
							tag = vetorProd[0].replace(Utils.D_CERQUILHA+"PIS","");
							if(tag.equals("ALIQ"))
							{
								escolherObj("PISALIQ");
								Utils.escolha_pis = "PISALIQ";
								
								PIS_aliq_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								PIS_aliq_aux.setpPIS(Utils.procurarTagPersistencia("pszpPIS",vetorProd));
								
							}
							else if(tag.equals("QTDE"))
							{
								escolherObj("PISQTDE");
								Utils.escolha_pis = "PISQTDE";
								
								PIS_qtde_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								PIS_qtde_aux.setvAliqProd(Utils.procurarTagPersistencia("pszvAliqProd",vetorProd));
								
							}
							else if(tag.equals("NT"))
							{
								escolherObj("PISNT");
								Utils.escolha_pis = "PISNT";
								PIS_nt_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								
							}
							else if(tag.equals("OUTR"))
							{
								escolherObj("PISOUTR");
								Utils.escolha_pis = "PISOUTR";
								// PISOUTR accepts either a rate or a per-unit value. Only the
								// non-blank ones are stored.
								String pPIS = Utils.procurarTagPersistencia("pszpPIS",vetorProd);
								String vAliqProd = Utils.procurarTagPersistencia("pszvAliqProd",vetorProd);
								
								
								PIS_outr_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								if(!pPIS.trim().equals(""))
									PIS_outr_aux.setpPIS(pPIS);
								if(!vAliqProd.trim().equals(""))
									PIS_outr_aux.setvAliqProd(vAliqProd);
								

							}
							else if(tag.equals("SN"))
							{
								escolherObj("PISSN");
								Utils.escolha_pis = "PISSN";
								// PISSN writes to the instance obtained from Objetos.getInstance,
								// not to one created in this class. Other holders of that instance
								// see this CST.
								o_sn.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
							}
						}
						else if(arrayImpostos[cont].contains(Utils.D_CERQUILHA + "COFINS"))
						{
							vetorProd = arrayImpostos[cont].split("\\" + Utils.D_PIPE);
							tag = vetorProd[0].replace(Utils.D_CERQUILHA +"COFINS","");
							if(tag.equals("ALIQ"))
							{
								escolherObj("COFINSALIQ");
								Utils.escolha_cofins = "COFINSALIQ";
								
								COFINS_aliq_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								COFINS_aliq_aux.setpCOFINS(Utils.procurarTagPersistencia("pszpCOFINS",vetorProd));
							}
							else if(tag.equals("QTDE"))
							{
								escolherObj("COFINSQTDE");
								Utils.escolha_cofins = "COFINSQTDE";
								
								COFINS_qtde_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								COFINS_qtde_aux.setvAliqProd(Utils.procurarTagPersistencia("pszvAliqProd",vetorProd));
								
							}
							else if(tag.equals("NT"))
							{
								escolherObj("COFINSNT");
								Utils.escolha_cofins = "COFINSNT";
								COFINS_nt_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								
							}
							else if(tag.equals("OUTR"))
							{
								escolherObj("COFINSOUTR");
								Utils.escolha_cofins = "COFINSOUTR";
								COFINS_outr_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								// Same rule as PISOUTR. The rate and the per-unit value are each
								// stored only when non-blank.
								String pCOFINS = Utils.procurarTagPersistencia("pszpCOFINS",vetorProd);
								String vAliqProd = Utils.procurarTagPersistencia("pszvAliqProd",vetorProd);
								
								if(!pCOFINS.trim().equals(""))
									COFINS_outr_aux.setpCOFINS(pCOFINS);
								if(!vAliqProd.trim().equals(""))
									COFINS_outr_aux.setvAliqProd(vAliqProd);
								
							}
							else if(tag.equals("SN"))
							{
								escolherObj("COFINSSN");
								Utils.escolha_cofins = "COFINSSN";
								// Like PISSN, this writes to the shared instance from
								// Objetos.getInstance.
								o_csn.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								
							}
						}
						else if(arrayImpostos[cont].contains("ISS"))
						{
							vetorProd = arrayImpostos[cont].split("\\" + Utils.D_PIPE);
							
							// Only the variant "QN" is handled. Any other ISS tag is skipped
							// without changing escolha_iss.
							tag = vetorProd[0].replace(Utils.D_CERQUILHA+"ISS","");
							
							if(tag.equals("QN"))
							{
								escolherObj("ISSQN");
								Utils.escolha_iss = "ISSQN";
								
								// These five fields and the two indicators below are always
								// written, even when blank. The rest are optional.
								o_qn.setvBC(Utils.procurarTagPersistencia("pszvBC",vetorProd));
								o_qn.setvAliq(Utils.procurarTagPersistencia("pszvAliq",vetorProd));
								o_qn.setvISSQN(Utils.procurarTagPersistencia("pszvISSQN",vetorProd));
								o_qn.setcMunFG(Utils.procurarTagPersistencia("pszcMunFG",vetorProd));
								o_qn.setcListServ(Utils.procurarTagPersistencia("pszcListServ",vetorProd));
		
								
								
								// Each optional ISSQN field is looked up twice, once to test it
								// and once to store it.
								if(!Utils.procurarTagPersistencia("pszvDeducao",vetorProd).trim().isEmpty())
									o_qn.setvDeducao(Utils.procurarTagPersistencia("pszvDeducao",vetorProd));
								
								
								
								if(!Utils.procurarTagPersistencia("pszvOutro",vetorProd).trim().isEmpty())
									o_qn.setvOutro(Utils.procurarTagPersistencia("pszvOutro",vetorProd));
								
								
								if(!Utils.procurarTagPersistencia("pszvDescIncond",vetorProd).trim().isEmpty())
									o_qn.setvDescIncond(Utils.procurarTagPersistencia("pszvDescIncond",vetorProd));
								
								
								
								
								if(!Utils.procurarTagPersistencia("pszvDescCond",vetorProd).trim().isEmpty())
									o_qn.setvDescCond(Utils.procurarTagPersistencia("pszvDescCond",vetorProd));
								
								
								
								
								if(!Utils.procurarTagPersistencia("pszvISSRet",vetorProd).trim().isEmpty())
									o_qn.setvISSRet(Utils.procurarTagPersistencia("pszvISSRet",vetorProd));
								
								
								o_qn.setIndISS(Utils.procurarTagPersistencia("pszindISS",vetorProd));
								
								
								if(!Utils.procurarTagPersistencia("pszcServico",vetorProd).trim().isEmpty())
									o_qn.setcServico(Utils.procurarTagPersistencia("pszcServico",vetorProd));
								
								
								if(!Utils.procurarTagPersistencia("pszcMun",vetorProd).trim().isEmpty())
									o_qn.setcMun(Utils.procurarTagPersistencia("pszcMun",vetorProd));
								
								
								if(!Utils.procurarTagPersistencia("pszcPais",vetorProd).trim().isEmpty())
									o_qn.setcPais(Utils.procurarTagPersistencia("pszcPais",vetorProd));
								
								if(!Utils.procurarTagPersistencia("psznProcesso",vetorProd).trim().isEmpty())
									o_qn.setnProcesso(Utils.procurarTagPersistencia("psznProcesso",vetorProd));
								

								o_qn.setIndIncentivo(Utils.procurarTagPersistencia("pszindIncentivo",vetorProd));
							}
						}
					}
				}
			
				
				// Runs after all groups are applied and before fnLimparEstruturaAuxiliar. Swapping
				// these two steps would change what it sees.
				lerXmlAuxiliar();
				fnLimparEstruturaAuxiliar();
				// PIS, COFINS and ISS choices are cleared after every call. escolha_icms is not
				// cleared, so an ICMS group chosen here is reapplied at the start of the next call
				// even if that call sends no ICMS group.
				Utils.escolha_cofins = "";
				Utils.escolha_iss = "";
				Utils.escolha_pis = "";
				
				return;
		}
		catch (Exception e)
		{
			// Any failure here is rethrown as TelleviaException carrying only the original message.
			// This includes a null impostosProduto, a null lookup result, or an error from
			// escolherObj. The cause and stack trace are dropped, and a NullPointerException may
			// give a null message.
			throw new TelleviaException(e.getMessage());
		}
		
	}
	
	

}
