/* Stand-in for the Nuwa hot-fix plug-in's marker class, which its build plug-in makes; the code only names Hack.class. */
package cn.jiajixin.nuwa;

public class Hack {
}
