/*
 * Defines the identity questions that can be asked about a passenger, each pairing a numeric code
 * string with its Portuguese prompt, and picks one at random from a set of allowed codes.
 * getRandomValidationQuestion copies the codes into an array, draws a uniform index and maps that
 * code back to a constant by linear search; toString returns the prompt.
 */
package com.solsavio.mobipix.onboard.sdk.validation;

import java.util.Collection;
import java.util.Random;

public enum ValidationQuestion {
	
	DOCUMENT_FIRST_3("10","Digite os 3 primeiros dígitos do CPF do passageiro.") ,
	DOCUMENT_LAST_3("11","Digite os 3 últimos dígitos do CPF do passageiro."),
	PHONE_LAST_4("13","Digite os 4 últimos dígitos do número do telefone celular do passageiro.") ,
	EMAIL_FIRST_3 ("14","Digite as 3 primeiras letras do e-mail do passageiro."),
	NAME_FIRST_3 ("15","Digite os 3 primeiras letras do nome do passageiro.");
	
	private String index, description;
	
	private ValidationQuestion(String index, String description) {
		this.index = index;
		this.description = description;
	}
	
	public static ValidationQuestion getRandomValidationQuestion( final Collection<String> validationQuestions){
		ValidationQuestion result = null;
		
		// An empty collection gives null. A code that matches no constant, such as "12", also
		// gives null, so with codes {"10", "12"} half the draws return null. The collection itself
		// must not be null.
		if ( ! validationQuestions.isEmpty() ){
			String array[] = validationQuestions.toArray(new String[0]);
			int randomIndex = getRandomIndex(array);
			String randomQuestionIndex = array[randomIndex];
			result = ValidationQuestion.fromIndex(randomQuestionIndex);
		}

		return result;
	}
	
	private static ValidationQuestion fromIndex(String index) {
		for(ValidationQuestion validationQuestion : ValidationQuestion.values()){
			if ( validationQuestion.index.equals(index) ){
				return validationQuestion;
			}
		}
		return null;
	}
	
	
	private static int getRandomIndex(String[] array) {
		if ((array == null) || (array.length == 0)) {
			return -1;
		}
		return (new Random()).nextInt(array.length);
	}
	
		
	@Override
	public String toString() { return description; }

	public String getIndex(){ return index; }
	
	public String getDescription() { return description; }
}
