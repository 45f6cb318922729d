/*
 * Returns a TextWatcher that retypes an EditText into a pattern where '#' takes one input
 * character and any other character is a literal. Existing literals are stripped from the text
 * first. The watcher's own setText triggers onTextChanged again, and isUpdating swallows that pass
 * while storing the stripped text in old.
 */
package br.com.priteto.library.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import br.com.priteto.library.utils.StringUtils;

public abstract class Mask {
	public static TextWatcher insert(final String mask, final EditText ediTxt) {
	    return new TextWatcher() {
	        boolean isUpdating;
	        String old = "";
	         
	        @Override
	        public void onTextChanged(CharSequence s, int start, int before,
	                        int count) {
	        	var str = StringUtils.removeMask(s.toString());
	            String mascara = "";
	            if (isUpdating) {
	                old = str;
	                isUpdating = false;
	                return;
	            }
	            int i = 0;
	            for (char m : mask.toCharArray()) {
	                // Literals are added only while the stripped text grew, so deleting does not
	                // re-insert separators. With mask "##/##", old "12" and str "123", the result
	                // is "12/3".
	                if (m != '#' && str.length() > old.length()) {
	                    mascara += m;
	                    continue;
	                }
	                 
	                try {
	                    mascara += str.charAt(i);
	                } catch (Exception e) {
	                    break;
	                }
	                i++;
	            }

	            isUpdating = true;
	            ediTxt.setText(mascara);
	            // Moves the cursor to the end, since setText resets it.
	            ediTxt.setSelection(mascara.length());
	        }
	 
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count,
	                        int after) { }
	 
	        @Override
	        public void afterTextChanged(Editable s) { }
	    };
	}
}
