/*
 * Declares an empty interface that has no members and so offers no calls.
 */
package com.eltevio.emoji.di

interface ApiService
