/*
 * Has no fields, so an invite call carries no data through it.
 */
package com.dorrivan.integrate.bean;

public class InviteParams {
}
