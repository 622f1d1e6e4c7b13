/*
 * Holds a named int or float constant and writes it as a GLSL const declaration. appendDeclaration
 * picks the type from isFloat and ends the line with a semicolon and a newline. ofInt builds the
 * int form, with floatValue set to 0.
 */
package compute;

import java.util.Locale;

public class ShaderConstant {

    final public String name;
    final public boolean isFloat;
    final public int intValue;
    final public float floatValue;

    public ShaderConstant(final String name, final boolean isFloat, final float floatValue, final int intValue) {
        this.name = name;
        this.isFloat = isFloat;
        this.intValue = intValue;
        this.floatValue = floatValue;
    }

    public static ShaderConstant ofInt(final String name, final int value) {
        return new ShaderConstant(name,false,0,value);
    }


    public void appendDeclaration(final StringBuilder to) {
        if (isFloat) {
            // Locale.ENGLISH keeps a dot as the decimal separator, and %f gives six decimals, so
            // 0.5 becomes 'const float k = 0.500000;'.
            final String number = String.format(Locale.ENGLISH, "%f", floatValue);
            to.append("const float ");
            to.append(name);
            to.append(" = ");
            to.append(number);
        } else {
            to.append("const int ");
            to.append(name);
            to.append(" = ");
            to.append(intValue);
        }
        to.append(";\n");
    }

    public boolean isInt() {
        return !isFloat;
    }


}
