package com.ixbefen.sat.comunica;

// Equipamento SAT para envio de comandos SAT
public class SAT {
    /**
     * Overwritten by every enviaComando call. After a call it holds either the channel's answer or
     * the built timeout reply. It is null only before the first command.
     */
    private String retorno = null;          // Retorno do último comando
    /**
     * May be null. Then no command is sent at all, and every call gets the timeout reply.
     */
    private Canal comunicaSAT;              // Classe de comunicação com o SAT

    // Construtor. Deve indicar a classe canal para a comunicação já instanciada
    // e devidamente inicializada.
    public SAT(Canal comunicaSAT) {
        this.comunicaSAT = comunicaSAT;
    }

    // Monta o retorno de timeout dependendo do comando enviado
    private String preparaRetornoTimeout(String comando) {
        // Builds the reply used when the channel returns nothing, in the same field layout:
        // six-digit session, then the command number plus 3 in two digits followed by 099. Command
        // 3 with session 42 gives 000042|06099|0000|Não foi possível se comunicar com o SAT.|000|
        int numeroComando = 0;
        int numeroSessao = 0;
        String[] campos = comando.split("\\|");
        // With fewer than two fields, both numbers stay 0, giving 000000|03099|... A non-numeric
        // first or second field makes parseInt throw.
        if(campos.length >= 2) {
            numeroComando = Integer.parseInt(campos[0]);
            numeroSessao = Integer.parseInt(campos[1]);
            // AtivarSAT carries the session number in its last field.
            if(numeroComando == 1) {
                numeroSessao = Integer.parseInt(campos[campos.length - 1]);
            }
        }
            
        // Only commands 3 and 4 carry the extra 0000 field after the code.
        if((numeroComando == 3) || (numeroComando == 4)) {
        	return String.format("%06d", numeroSessao) + "|" + String.format("%02d", numeroComando + 3) + "099|0000|Não foi possível se comunicar com o SAT.|000|";
        }
        else {
            return String.format("%06d", numeroSessao) + "|" + String.format("%02d", numeroComando + 3) + "099|Não foi possível se comunicar com o SAT.|000|";
        }
    }

    // Busca o timeout para o comando em segundos
    private int buscaTimeoutComando(String comando) {
        int timeout = 1;        // Timeout padrão (em segundos)

        int numeroComando = 0;
        String[] campos = comando.split("\\|");
        // Only the first field decides the timeout. A command with fewer than two fields keeps the
        // 1 second default, as does any number outside 1 to 15.
        if(campos.length >= 2) {
            numeroComando = Integer.parseInt(campos[0]);
        }
            
        // Seconds per command number, passed unchanged to Canal.envia. Command 11 has the longest
        // wait, 1800 seconds.
        switch(numeroComando) {
        case 1:
        case 2:
        	timeout = 300;
            break;
        case 3:
        	timeout = 5;
            break;
        case 4:
        	timeout = 10;
            break;
        case 5:
            timeout = 5;
            break;
        case 6:
        	timeout = 20;
            break;
        case 7:
        	timeout = 2;
            break;
        case 8:
        case 9:
        case 10:
        	timeout = 20;
            break;
        case 11:
        	timeout = 1800;
            break;
        case 12:
        	timeout = 20;
            break;
        case 13:
        	timeout = 300;
            break;
        case 14:
        case 15:
        	timeout = 20;
            break;
        }
        
        return timeout;
    }

    // Comandos SAT

    // Envia o comando que está na string comando e cuida do timeout e de tratar o retorno.
    public String enviaComando(String comando) {
    	// Runs before sending, so a non-numeric first field throws here and nothing reaches the
    	// channel. A non-numeric second field only throws later, and only if no answer arrives.
    	int timeoutComando = buscaTimeoutComando(comando);
    	
    	// Cleared first so that the answer to the previous command is never returned for this one.
    	retorno = null;
        
    	// Envia o comando pelo canal de comunicação
        if(comunicaSAT != null) {
            retorno = comunicaSAT.envia(comando, timeoutComando);
        }
        
        // A null from the channel, or no channel at all, is treated as a timeout. Because of this,
        // the method never returns null.
        if(retorno == null) {
            retorno = preparaRetornoTimeout(comando);
        }
        
        return retorno;
    }

    // Retorno do último comando enviado
    public String retornoUltimoComando() {
        // Null until the first enviaComando call.
        return retorno;
    }

    // Quando chamar AtivarSAT, essa função também devolverá a string recebida
    public String AtivarSAT(int tipoCertificado, int UF, String CNPJ, String codigoAtivacao, int numeroSessao) {
        // Each wrapper below builds its command string and returns the enviaComando result. On no
        // answer, that result is the timeout reply, never null.
        return(enviaComando(preparaAtivarSAT(tipoCertificado, UF, CNPJ, codigoAtivacao, numeroSessao)));
    }

    // Quando chamar ComunicarCertificadoICPBRASIL, essa função também devolverá a string recebida
    public String ComunicarCertificadoICPBRASIL(int numeroSessao, String certificado, String CNPJ) {
        return(enviaComando(preparaComunicarCertificadoICPBRASIL(numeroSessao, certificado, CNPJ)));
    }

    // Quando chamar EnviarDadosVenda, essa função também devolverá a string recebida
    public String EnviarDadosVenda(int numeroSessao, String codigoAtivacao, String dados) {
        return(enviaComando(preparaEnviarDadosVenda(numeroSessao, codigoAtivacao, dados)));
    }

    // Quando chamar CancelarUltimaVenda, essa função também devolverá a string recebida
    public String CancelarUltimaVenda(int numeroSessao, String codigoAtivacao, String chave, String dados) {
        return(enviaComando(preparaCancelarUltimaVenda(numeroSessao, codigoAtivacao, chave, dados)));
    }

    // Quando chamar ConsultarSAT, essa função também devolverá a string recebida
    public String ConsultarSAT(int numeroSessao) {
        return(enviaComando(preparaConsultarSAT(numeroSessao)));
    }

    // Quando chamar TesteFimAFim, essa função também devolverá a string recebida
    public String TesteFimAFim(int numeroSessao, String codigoAtivacao, String dados) {
        return(enviaComando(preparaTesteFimAFim(numeroSessao, codigoAtivacao, dados)));
    }

    // Quando chamar ConsultarStatusOperacional, essa função também devolverá a string recebida
    public String ConsultarStatusOperacional(int numeroSessao, String codigoAtivacao) {
        return(enviaComando(preparaConsultarStatusOperacional(numeroSessao, codigoAtivacao)));
    }

    // Quando chamar ConsultarNumeroSessao, essa função também devolverá a string recebida
    public String ConsultarNumeroSessao(int numeroSessao, String codigoAtivacao, int sessao) {
        return(enviaComando(preparaConsultarNumeroSessao(numeroSessao, codigoAtivacao, sessao)));
    }

    // Quando chamar ConfigurarInterfaceDeRede, essa função também devolverá a string recebida
    public String ConfigurarInterfaceDeRede(int numeroSessao, String codigoAtivacao, String dados) {
        return(enviaComando(preparaConfigurarInterfaceDeRede(numeroSessao, codigoAtivacao, dados)));
    }

    // Quando chamar AssociarAssinatura, essa função também devolverá a string recebida
    public String AssociarAssinatura(int numeroSessao, String codigoAtivacao, String CNPJ, String assinatura) {
        return(enviaComando(preparaAssociarAssinatura(numeroSessao, codigoAtivacao, CNPJ, assinatura)));
    }

    // Quando chamar AtualizarSoftwareSAT, essa função também devolverá a string recebida
    public String AtualizarSoftwareSAT(int numeroSessao, String codigoAtivacao) {
        return(enviaComando(preparaAtualizarSoftwareSAT(numeroSessao, codigoAtivacao)));
    }

    // Quando chamar ExtrairLogs, essa função também devolverá a string recebida
    public String ExtrairLogs(int numeroSessao, String codigoAtivacao) {
        return(enviaComando(preparaExtrairLogs(numeroSessao, codigoAtivacao)));
    }

    // Quando chamar BloquearSAT, essa função também devolverá a string recebida
    public String BloquearSAT(int numeroSessao, String codigoAtivacao) {
        return(enviaComando(preparaBloquearSAT(numeroSessao, codigoAtivacao)));
    }

    // Quando chamar DesbloquearSAT, essa função também devolverá a string recebida
    public String DesbloquearSAT(int numeroSessao, String codigoAtivacao) {
        return(enviaComando(preparaDesbloquearSAT(numeroSessao, codigoAtivacao)));
    }

    // Quando chamar TrocarCodigoDeAtivacao, essa função também devolverá a string recebida
    public String TrocarCodigoDeAtivacao(int numeroSessao, String codigoAtivacao, int opcao, String novoCodigo, String confNovoCodigo) {
        return(enviaComando(preparaTrocarCodigoDeAtivacao(numeroSessao, codigoAtivacao, opcao, novoCodigo, confNovoCodigo)));
    }
    
    // Comandos especificados do manual mais ou menos

    // Função de preparar o comando para ativar o equipamento SAT
    public String preparaAtivarSAT(int tipoCertificado, int UF, String CNPJ, String codigoAtivacao, int numeroSessao) {
        // Unlike the other commands, the session number is the last field here and the second
        // field is tipoCertificado. Arguments are joined as given: a '|' inside a string adds a
        // field, and a null string is sent as the text null.
        return("1|" + tipoCertificado + "|" + UF + "|" + CNPJ + "|" + codigoAtivacao + "|" + numeroSessao);
    }

    // Função de preparar o comando para comunicar ao equipamento SAT o certificado ICP BRASIL
    public String preparaComunicarCertificadoICPBRASIL(int numeroSessao, String certificado, String CNPJ) {
        return("2|" + numeroSessao + "|" + certificado + "|" + CNPJ);
    }

    // Função de preparar o comando para enviar ao equipamento os dados de uma venda
    public String preparaEnviarDadosVenda(int numeroSessao, String codigoAtivacao, String dados) {
        // Command 3 waits 5 seconds. Its timeout reply carries the extra 0000 field, as for
        // command 4.
        return("3|" + numeroSessao + "|" + codigoAtivacao + "|" + dados);
    }

    // Função de preparar o comando para enviar o cancelamento de uma venda
    public String preparaCancelarUltimaVenda(int numeroSessao, String codigoAtivacao, String chave, String dados) {
        return("4|" + numeroSessao + "|" + codigoAtivacao + "|" + chave + "|" + dados);
    }

    // Função de preparar o comando para consultar o equipamento SAT
    public String preparaConsultarSAT(int numeroSessao) {
        return("5|" + numeroSessao);
    }

    // Função de preparar o comando para fazer o teste fim a fim do equipamento SAT
    public String preparaTesteFimAFim(int numeroSessao, String codigoAtivacao, String dados) {
        return("6|" + numeroSessao + "|" + codigoAtivacao + "|" + dados);
    }

    // Função de preparar o comando para consultar o status operacional do equipamento SAT
    public String preparaConsultarStatusOperacional(int numeroSessao, String codigoAtivacao) {
        return("7|" + numeroSessao + "|" + codigoAtivacao);
    }

    // Função de preparar o comando para consultar o número da sessao do equipamento SAT
    public String preparaConsultarNumeroSessao(int numeroSessao, String codigoAtivacao, int sessao) {
        return("8|" + numeroSessao + "|" + codigoAtivacao + "|" + sessao);
    }

    // Função de preparar o comando para configurar as configurações de rede do equipamento SAT
    public String preparaConfigurarInterfaceDeRede(int numeroSessao, String codigoAtivacao, String dados) {
        return("9|" + numeroSessao + "|" + codigoAtivacao + "|" + dados);
    }

    // Função de preparar o comando para associar o cnpj da empresa ao certificado equipamento SAT
    public String preparaAssociarAssinatura(int numeroSessao, String codigoAtivacao, String CNPJ, String assinatura) {
        return("10|" + numeroSessao + "|" + codigoAtivacao + "|" + CNPJ + "|" + assinatura);
    }

    // Função de preparar o comando para atualizar o software do equipamento SAT
    public String preparaAtualizarSoftwareSAT(int numeroSessao, String codigoAtivacao) {
        // Gets the 1800 second timeout, far longer than any other command.
        return("11|" + numeroSessao + "|" + codigoAtivacao);
    }

    // Função de preparar o comando para extrair os logs do equipamento SAT
    public String preparaExtrairLogs(int numeroSessao, String codigoAtivacao) {
        return("12|" + numeroSessao + "|" + codigoAtivacao);
    }
    
    // Função de preparar o comando para bloquear o equipamento SAT
    public String preparaBloquearSAT(int numeroSessao, String codigoAtivacao) {
        return("13|" + numeroSessao + "|" + codigoAtivacao);
    }
    
    // Função de preparar o comando para desbloquear o equipamento SAT
    public String preparaDesbloquearSAT(int numeroSessao, String codigoAtivacao) {
        return("14|" + numeroSessao + "|" + codigoAtivacao);
    }
    
    // Função de preparar o comando para trocar o código de ativação do equipamento SAT
    public String preparaTrocarCodigoDeAtivacao(int numeroSessao, String codigoAtivacao, int opcao, String novoCodigo, String confNovoCodigo) {
        return("15|" + numeroSessao + "|" + codigoAtivacao + "|" + opcao + "|" + novoCodigo + "|" + confNovoCodigo);
    }
}
