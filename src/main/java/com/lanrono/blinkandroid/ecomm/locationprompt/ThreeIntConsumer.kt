/*
 * Callback taking form, dosage and quantity indexes, each defaulting to -1.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt

interface ThreeIntConsumer { fun accept(formIndex:Int=-1, dosageIndex:Int=-1, quantityIndex:Int=-1)
        }
