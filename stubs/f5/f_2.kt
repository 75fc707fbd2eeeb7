// Stand-in for the outside type f5.f_2, which can't be had here: a bare interface.
package f5

interface f_2
