// Stand-in for the component registry's obfuscated container, passed to factories.
package p

class z1_2
