/*
 * Makes and checks chip IDs made of ID_LENGTH characters, each one a digit or an uppercase letter
 * from A to F. generateRandomID and isValidIDFormat both read ID_LENGTH, so changing that field
 * changes both of them together.
 */
package com.SoldaLix.StarTrekMod.data;

import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IsolinearChipID
{
    private static final Logger LOGGER = LogManager.getLogger();
    
    public static int ID_LENGTH = 5;

    public static String generateRandomID()
    {
        int leftLimit = 48; // '0'
        int rightLimit = 70; // 'F'
        int length = ID_LENGTH;
        Random random = new Random();

        // Draws code points from 48 to 70 and drops 58 to 64, which lie between '9' and 'A'. That
        // leaves 16 of the 23 values, and the first five kept form an ID such as 3F0A9.
        String address = random.ints(leftLimit, rightLimit + 1)
            .filter(i -> i <= 57 || i >= 65)
            .limit(length)
            .collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append)
            .toString();

        return address;
    }

    public static Boolean isValidIDChars(String idIn)
    {
        // matches needs the whole string to fit the pattern, so lowercase letters fail, and the
        // empty string fails because + needs at least one character.
        if (idIn.matches("^[A-F0-9]+"))
        {
            return true;
        }
        return false;
    }

    public static Boolean isValidIDFormat(String idIn)
    {
        // A null idIn throws here. For example, 0A3F9 passes, 0A3F fails on its length, and 0a3f9
        // fails in isValidIDChars.
        if (idIn.length() == ID_LENGTH)
        {
            return isValidIDChars(idIn);
        }
        return false;
    }
}
