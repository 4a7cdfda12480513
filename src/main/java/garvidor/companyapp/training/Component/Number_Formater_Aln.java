package garvidor.companyapp.training.Component;

/**
 * Formats prices for display: thousands separators and Persian digits.
 */
public class Number_Formater_Aln {

    /** "1250000" -> "1,250,000". Text that is not a whole number comes back unchanged. */
    public String GetMoneyFormat(String number) {
        if (number == null || !number.matches("-?\\d+")) return number;
        StringBuilder out = new StringBuilder();
        int start = number.startsWith("-") ? 1 : 0;
        String digits = number.substring(start);
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0) out.append(',');
            out.append(digits.charAt(i));
        }
        return number.substring(0, start) + out;
    }

    /** Replaces the digits 0-9 with the Persian digits ۰-۹. */
    public String replaceEngToArb(String text) {
        if (text == null) return null;
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= '0' && chars[i] <= '9') chars[i] = (char) ('\u06F0' + (chars[i] - '0'));
        }
        return new String(chars);
    }
}
